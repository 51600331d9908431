/*
 * Implements four callback interfaces in one class, each method unpacking target and target1 into
 * the types its callback needs. submitAll saves an iterable through an upload task's store, and
 * onValue hands a Resource on according to kind. handleIntent finishes a message service's intent.
 * computeSpans builds a video candidate for every format in a group and marks which formats fall
 * within a pixel limit derived from the viewport.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Point;

import collect.FixedCollection;
import collect.FixedList;
import collect.SortOrder;
import media.FormatGroup;
import media.MediaFormat;
import mediautil.ListenerGroup;
import mediautil.Platform;
import messaging.MessageService;
import scheduling.UploadTask;
import selection.VideoSelector;
import source.LoadInfo;
import sync.Guard;
import tasks.CompletionListener;
import tasks.TaskResult;

public final class CallbackDispatcher implements
    ListenerGroup.DrmSessionListener, VideoSelector.Candidate.Factory, Guard.Section, CompletionListener {

    public final int kind;
    public final Object target;
    public final Object target1;

    public CallbackDispatcher(Object obj, int i, Object err) {
        this.kind = i;
        this.target = obj;
        this.target1 = err;
    }

    @Override
    public Object submitAll() {
        ((UploadTask) this.target).store.saveAll((Iterable) this.target1);
        return null;
    }

    @Override
    public void onValue(Object obj) {
        // Kind 0 only calls getClass, which throws on a null value and otherwise has no effect;
        // every other kind calls the value's onLoad with target and target1.
        switch (this.kind) {
            case 0:
                ((Resource) obj).getClass();
                return;
            default:
                ((Resource) obj).onLoad((Resource.ResourceListener) this.target, (LoadInfo) this.target1);
                return;
        }
    }

    @Override
    public void handleIntent(TaskResult task) {
        MessageService messageService = (MessageService) this.target;
        Intent intent = (Intent) this.target1;
        int mode = MessageService.MODE;
        // The task result is not inspected; the intent is finished whatever it holds.
        messageService.finish(intent);
    }

    @Override
    public FixedList computeSpans(
        int i,
        FormatGroup group,
        int[] formatSupport) {
        VideoSelector.Settings settings = (VideoSelector.Settings) this.target;
        // One flag per group, indexed by the group position i.
        int[] groupFlags = (int[]) this.target1;
        SortOrder<Integer> order = VideoSelector.SIZE_ORDER;
        int groupFlag = groupFlags[i];
        int viewportWidth = settings.viewportWidth;
        int viewportHeight;
        int maxPixels;
        // A limit is computed only when both viewport sizes are set; otherwise it stays
        // Integer.MAX_VALUE and every format counts as within it.
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = settings.viewportHeight) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < group.length; index++) {
                MediaFormat format = group.formats[index];
                int width = format.width;
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        int maxWidth;
                        int maxHeight;
                        // swap the viewport bounds when the format's orientation differs from the viewport's
                        if (settings.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            maxHeight = viewportWidth;
                            maxWidth = viewportHeight;
                        } else {
                            maxWidth = viewportWidth;
                            maxHeight = viewportHeight;
                        }
                        // Cross-multiplying compares aspect ratios without dividing; the result
                        // decides whether the format is bounded by width or by height.
                        int scaledWidth = width * maxHeight;
                        int scaledHeight = height * maxWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            int sdkLevel = Platform.SDK_LEVEL;
                            // Ceiling division: for viewport 1280x720 and format 1920x1080 both
                            // products are 1382400, so fitted is (1382400+1919)/1920 = 720 and the
                            // point is 1280x720.
                            int fitted = (scaledHeight + width - 1) / width;
                            point = new Point(maxWidth, fitted);
                        } else {
                            int sdkLevel = Platform.SDK_LEVEL;
                            int fitted = (scaledWidth + height - 1) / height;
                            point = new Point(fitted, maxHeight);
                        }
                        int formatWidth = format.width;
                        int pixels = formatWidth * height;
                        // A format qualifies when it reaches 98% of the fitted size on both axes,
                        // and the smallest qualifying pixel count becomes the limit; for 1280x720
                        // the floors are 1254 and 705, so 1280x720 (921600 px) qualifies while
                        // 854x480 does not.
                        if (formatWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        FixedCollection.Empty empty = FixedCollection.EMPTY;
        FixedCollection.Builder builder = new FixedCollection.Builder();
        for (int index = 0; index < group.length; index++) {
            MediaFormat format = group.formats[index];
            int width = format.width;
            int height = format.height;
            // Unknown sizes (-1) give -1 pixels, which pass only when no limit was set.
            int pixels = (width == -1 || height == -1) ? -1 : width * height;
            builder.add(new VideoSelector.VideoCandidate(i, group, index, settings, formatSupport[index], groupFlag, maxPixels == Integer.MAX_VALUE || (pixels != -1 && pixels <= maxPixels)));
        }
        return builder.build();
    }
}
