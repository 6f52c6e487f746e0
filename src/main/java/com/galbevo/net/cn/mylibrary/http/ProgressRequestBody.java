/*
 * Wraps another RequestBody and reports upload progress. writeTo calls onStartDownLoad, then
 * streams the wrapped body through a counting sink that reports the written bytes as a whole
 * percentage after each write. Content type and length pass through unchanged.
 */
package com.galbevo.net.cn.mylibrary.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件名 ProgressRequestBody.java
 *
 * 功能说明: 包装上传的RequestBody, 写出时通过 UploadDownloadlistener 报告进度(百分比)
 */
public class ProgressRequestBody extends RequestBody {

	private final RequestBody requestBody;
	private final UploadDownloadlistener listener;

	public ProgressRequestBody(RequestBody requestBody, UploadDownloadlistener listener) {
		this.requestBody = requestBody;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return requestBody.contentType();
	}

	@Override
	public long contentLength() throws IOException {
		return requestBody.contentLength();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// When the length is unknown (-1) or zero, no percentage is reported, which avoids
		// dividing by zero.
		final long total = contentLength();
		if (listener != null) {
			listener.onStartDownLoad();
		}
		// A fresh counter is made on each writeTo call, so a repeated write starts again from 0.
		Sink counting = new ForwardingSink(sink) {
			long written;

			@Override
			public void write(Buffer source, long byteCount) throws IOException {
				super.write(source, byteCount);
				written += byteCount;
				if (listener != null && total > 0) {
					// Multiplying before dividing keeps whole-number precision; for example, 512
					// of 2048 bytes gives 25.
					listener.onCompleteRateChanged(written * 100 / total);
				}
			}
		};
		// The counting sink sees bytes only as this new buffer passes them on.
		BufferedSink buffered = Okio.buffer(counting);
		requestBody.writeTo(buffered);
		// Without this flush the last buffered bytes would not reach the sink or count toward 100.
		buffered.flush();
	}
}
