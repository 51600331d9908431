/*
 * Holds three strings and a raw map, with no behaviour of its own.
 */
package app.ui;

import java.util.HashMap;

public final class SliderImage {

    public String first;
    public String second;
    public String third;

    public final HashMap params = new HashMap();

}
