/*
 * Builds a multipart/form-data POST body for Volley and hands the raw NetworkResponse back to the
 * caller. getBody writes the text fields from getParams, then the file parts from getFileParams,
 * then the closing boundary line, all into one in-memory byte array. The same boundary string is
 * used in the body and in getBodyContentType, so the two must stay in step. Responses are parsed
 * only for cache headers and passed through unchanged.
 */
package app.ui;

import app.listeners.ActionListener;
import app.network.NetworkResponseListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public class MultipartRequest extends Request<NetworkResponse> {
    public final Response.Listener<NetworkResponse> listener;
    public final Response.ErrorListener errorListener;
    /**
     * Built once per request from the current time in milliseconds, so two requests made in the
     * same millisecond share a boundary.
     */
    public final String boundary;

    // Writes a single text form field.
    public final void writeTextPart(DataOutputStream outputStream, String paramName, String value) throws IOException {
        // Every part starts with two dashes and the boundary on its own line; writeBytes keeps
        // only the low byte of each char, so the name goes out one byte per character.
        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.writeBytes("Content-Disposition: form-data; name=\"" + paramName + "\"\r\n");
        outputStream.writeBytes("\r\n");
        // The value is encoded as UTF-8 and followed by CRLF, which closes this part before the
        // next boundary.
        outputStream.write((value + "\r\n").getBytes("UTF-8"));
    }

    // Writes each file part, with its content type when one is set.
    public final void writeFileParts(DataOutputStream outputStream, HashMap<String, FileData> fileParams) throws IOException {
        Iterator iterator = fileParams.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry param = (Map.Entry) iterator.next();
            FileData file = (FileData) param.getValue();
            String paramName = (String) param.getKey();
            outputStream.writeBytes("--" + this.boundary + "\r\n");
            // This header line is encoded as UTF-8, so non-ASCII file names are sent intact,
            // unlike the boundary line above.
            outputStream.write(("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + file.fileName + "\"\r\n").getBytes("UTF-8"));
            String contentType = file.contentType;
            // A null, empty or whitespace-only content type leaves the Content-Type line out
            // entirely.
            if (contentType != null && !contentType.trim().isEmpty()) {
                outputStream.writeBytes("Content-Type: " + contentType + "\r\n");
            }

            outputStream.writeBytes("\r\n");
            ByteArrayInputStream input = new ByteArrayInputStream(file.bytes);
            // Copies at most 1048576 bytes (1 MB) per pass. For a 2.5 MB file the passes write 1
            // MB, 1 MB, then 0.5 MB; the buffer keeps its first size and later smaller reads fill
            // only part of it.
            int chunkSize = Math.min(input.available(), 1048576);
            byte[] buffer = new byte[chunkSize];

            // The loop stops when read returns 0 or -1; an empty byte array writes nothing between
            // the blank line and the closing CRLF.
            for (int read = input.read(buffer, 0, chunkSize); read > 0; read = input.read(buffer, 0, chunkSize)) {
                outputStream.write(buffer, 0, read);
                chunkSize = Math.min(input.available(), 1048576);
            }

            outputStream.writeBytes("\r\n");
        }

    }

    @Override
    public final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The cache entry is built from the response headers only; the body is not decoded,
            // and any exception here reaches the caller as a ParseError.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(response, entry);
        } catch (Exception e) {
            ParseError error = new ParseError(e);
            return Response.error(error);
        }
    }

    @Override
    public final Map<String, String> getHeaders() {
        // No extra headers are added; the content type travels through getBodyContentType instead.
        return Collections.emptyMap();
    }

    @Override
    public final String getBodyContentType() {
        // The boundary after "boundary=" must match the one written in getBody, or the server
        // cannot split the parts.
        return "multipart/form-data;boundary=" + this.boundary;
    }

    // Subclasses supply the file parts.
    public Map<String, FileData> getFileParams() {
        throw null;
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(byteStream);

        byte[] body;
        try {
            Map<String, String> params = this.getParams();
            // These casts assume getParams() and getFileParams() return HashMaps; any other Map type
            // throws ClassCastException.
            if (((HashMap) params).size() > 0) {
                this.writeParams(outputStream, (HashMap) params);
            }

            Map<String, MultipartRequest.FileData> fileParams = this.getFileParams();
            if (((HashMap) fileParams).size() > 0) {
                this.writeFileParts(outputStream, (HashMap) fileParams);
            }

            // The final boundary has two trailing dashes, which marks the end of the multipart
            // body.
            outputStream.writeBytes("--" + this.boundary + "--\r\n");
            body = byteStream.toByteArray();
        } catch (IOException e) {
            // An IOException while writing is printed and the body becomes null, so the request is
            // sent with no body.
            e.printStackTrace();
            body = null;
        }

        return body;
    }

    /**
     * Writes one text part per map entry, in the HashMap's iteration order, which is not the order
     * the entries were added.
     */
    public final void writeParams(DataOutputStream outputStream, HashMap<String, String> params) throws IOException {
        try {
            Iterator iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry param = (Map.Entry) iterator.next();
                String paramName = (String) param.getKey();
                String value = (String) param.getValue();
                this.writeTextPart(outputStream, paramName, value);
            }
        } catch (UnsupportedEncodingException e) {
            // A missing UTF-8 charset, raised by getBytes in writeTextPart, is rethrown as
            // unchecked; other IOExceptions pass up to getBody.
            throw new RuntimeException("Encoding not supported: UTF-8", e);
        }
    }

    @Override
    public final void deliverError(VolleyError error) {
        // Errors go to the listener stored here, which is the same object passed to the superclass
        // constructor.
        this.errorListener.onErrorResponse(error);
    }

    @Override
    public final void deliverResponse(NetworkResponse response) {
        this.listener.onResponse(response);
    }

    public MultipartRequest(String url, NetworkResponseListener listener, ActionListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        // The error listener is given to Request as well as stored, because Request's constructor
        // takes it.
        this.boundary = "apiclient-" + System.currentTimeMillis();
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * One file to upload: its bytes, the file name sent in the part header, and an optional
     * content type.
     */
    public final class FileData {
        public final byte[] bytes;
        public final String fileName;
        public final String contentType;

        public FileData(String fileName, byte[] bytes, String contentType) {
            this.fileName = fileName;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }
}
