/*
 * Sends a multipart POST with text fields and files and returns the response body as one string.
 * The body is read only for status 200; any other status, or a missing entity, gives an empty
 * string, and any exception gives "Error". Each call builds its own client with 10-second connect
 * and read timeouts.
 */
package com.jy510.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {

	public static String postMultipart(String url,
			Map<String, String> textfields, Map<String, File> files) {
		try {
			HttpPost request = new HttpPost(url);

			//定义请求超时
			HttpParams params = new BasicHttpParams(); 
			HttpConnectionParams.setConnectionTimeout(params, 10000); //设置请求超时10秒
			HttpConnectionParams.setSoTimeout(params, 10000); //设置等待数据超时10秒
			HttpClient client = new DefaultHttpClient(params);
			
			MultipartEntity reqEntity = new MultipartEntity();
			if (textfields != null && !textfields.isEmpty())
				for (Map.Entry<String, String> e : textfields.entrySet()) {
					// Null, empty and whitespace-only text values are left out of the request; the
					// values that are kept are sent as UTF-8.
					if (e.getValue() != null && e.getValue().trim().length() > 0) {
						reqEntity
								.addPart(e.getKey(),
										new StringBody(e.getValue(),Charset.forName("utf-8")));
					}
				}

			if (files != null && !files.isEmpty()) {
				for (Map.Entry<String, File> file : files.entrySet()) {
					// Entries whose file is null are skipped.
					if (file.getValue() != null) {
						reqEntity.addPart(file.getKey(), new FileBody(file.getValue()));
					}
				}
			}
			request.setEntity(reqEntity);
			HttpResponse response = client.execute(request);
			int stateCode = response.getStatusLine().getStatusCode();
			StringBuffer strBuffer = new StringBuffer();
			if (stateCode == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				if (null != resEntity) {
					InputStream is = resEntity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is));
					String readLine;
					// Lines are appended without separators, so a body of "a" and "b" on two lines
					// returns "ab".
					while (((readLine = reader.readLine()) != null)) {
						strBuffer.append(readLine);
					}
				}
			}
			// Aborting releases the connection, including when the response entity was never read.
			request.abort();
			return strBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "Error";
		}
	}

}
