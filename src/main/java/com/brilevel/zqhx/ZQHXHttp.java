/*
 * Sends a form-encoded POST on an AsyncTask and hands the body to a callback on the UI thread.
 * send makes an HttpHandler with the form pairs and the listener and runs it on the address.
 * doInBackground returns the body of a 200 response, or null for any other status or failure, and
 * onPostExecute passes that result to onPay.
 */
package com.brilevel.zqhx;

import android.os.AsyncTask;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ZQHXHttp {
	/**
	 * In milliseconds, used for both the connect and the read timeout; it must be set before send
	 * for it to apply.
	 */
	public int maxTime = 60000;
	/**
	 * These outer fields are shared by every task of one ZQHXHttp, and each doInBackground
	 * overwrites them.
	 */
	private HttpPost httpPost;
	private HttpParams httpParams;


	public interface payCallBack {
		public void onPay(String result);
	}

	public class HttpHandler extends AsyncTask<String, Integer, String> {
		private List<NameValuePair> params;
		private payCallBack callback;

		public HttpHandler(List<NameValuePair> nameValuePairs,
				payCallBack listener) {
			this.params = nameValuePairs;
			this.callback = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {
			String httpString = null;
			HttpClient httpClient = null;
			try {
				httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, maxTime);
				HttpConnectionParams.setSoTimeout(httpParams, maxTime);
				httpPost = new HttpPost(urls[0]);
				// With null pairs the POST carries no body.
				if (this.params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(this.params,
							HTTP.UTF_8));
				}
				httpClient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					httpString = EntityUtils.toString(response.getEntity());
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each task has its own client, so its connections are released here.
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
			return httpString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The listener must be non-null, and onPay receives null whenever no 200 body arrived.
			callback.onPay(result);
		}

	}

	public void send(String address, List<NameValuePair> nameValuePairs,
			payCallBack listener) {
		HttpHandler handler = new HttpHandler(nameValuePairs, listener);
		handler.execute(new String[] { address });
	}
}
