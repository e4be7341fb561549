/*
 * Offers blocking HTTP calls on top of a shared SocketHttpClient queue. Each call builds a
 * NetworkRequest with a method, URL, body or files, attaches a fresh ResultHolder and enqueues it.
 * It then waits on the caller's thread until the holder is done and returns its response. The
 * convenience overloads funnel into get with files, postBody, or the two upload methods.
 */
package com.brinevia.platform.network;

import android.content.Context;
import android.os.Bundle;

class NetworkManager implements NetworkRequester {

	@SuppressWarnings("unused")
	static final String TAG = NetworkManager.class.getSimpleName();
	/**
	 * Created lazily by getInstance and shared; once it exists, later context arguments are
	 * ignored.
	 */
	private static NetworkRequester instance;

	@SuppressWarnings("unused")
	private Context context;
	private SocketHttpClient requestQueue;
	
	static boolean verbose = false;

	private NetworkManager(Context context) {
		// Stores the application context rather than the one passed in, and uses it to obtain the
		// client queue.
		this.context = context.getApplicationContext();
		this.requestQueue = SocketHttpClient.getInstance(this.context);
	}

	public static NetworkRequester getInstance(Context context) {
		// Double-checked: the lock is taken only while no instance exists yet.
		if (instance == null) {
			synchronized (NetworkManager.class) {
				if (instance == null) {
					instance = new NetworkManager(context);
				}
			}
		}
		return instance;
	}

	@Override
	public NetworkResponse get(String url) throws NetworkException {
		return get(url, null);
	}

	@Override
	public NetworkResponse get(String url, Bundle params) throws NetworkException {
		return get(url,params,null);
	}
	
	@Override
	public NetworkResponse get(String url, Bundle params, Bundle files) throws NetworkException {
		NetworkRequest request = new NetworkRequest(url, HttpMethod.GET);
		request.setFiles(files);
		// For GET the params are encoded into the request body, not the URL.
		request.setBody(NetworkUtils.encodeParams(params));
		ResultHolder resultHolder = new ResultHolder();
		request.setResultHolder(resultHolder);
		
		requestQueue.addRequest(request);
		
		// Polls every 20 ms until the holder is marked done; an interrupt is only printed and
		// waiting resumes.
		while (!resultHolder.isDone()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		NetworkResponse response = resultHolder.getResponse();
		return response;
	}

	@Override
	public NetworkResponse post(String url, Bundle params) throws NetworkException {
		// Passes null URL params, so the bundle named params becomes the encoded body.
		return post(url,null,params);
	}
	
	@Override
	public NetworkResponse post(String url, Bundle params, Bundle body) throws NetworkException {
		return post(url, params, body, null);
	}
	
	@Override
	public NetworkResponse post(String url, Bundle params, Bundle body,
			Bundle files) throws NetworkException {
		
		String strbody = NetworkUtils.encodeParams(body);
		return postBody(url, params, strbody, files);
	}

	@Override
	public NetworkResponse postBody(String url, Bundle params, String body,
			Bundle files) throws NetworkException {
		// params are appended to the URL by buildUrl, while the body string is sent as given.
		String realURL = NetworkUtils.buildUrl(url, params);
		NetworkRequest request = new NetworkRequest(realURL, HttpMethod.POST);
		request.setFiles(files);
		request.setBody(body);
		
		ResultHolder resultHolder = new ResultHolder();
		request.setResultHolder(resultHolder);
		
		requestQueue.addRequest(request);
		
		while (!resultHolder.isDone()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		NetworkResponse response = resultHolder.getResponse();
		return response;
	}
	
	@Override
	public NetworkResponse uploadMultipart(String url, Bundle params,
			Bundle body, Bundle files, ProgressListener callback)
			throws NetworkException {
		String realURL = NetworkUtils.buildUrl(url, params);
		NetworkRequest request = new NetworkRequest(realURL, HttpMethod.UPLOAD);
		request.setFiles(files);
		
		// The body bundle is set as the request params rather than encoded to a string, alongside
		// the progress listener.
		request.setParams(body);
		request.setListener(callback);
		
		ResultHolder resultHolder = new ResultHolder();
		request.setResultHolder(resultHolder);
		
		requestQueue.addRequest(request);
		
		while (!resultHolder.isDone()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		NetworkResponse response = resultHolder.getResponse();
		return response;
	}

	@Override
	public NetworkResponse uploadFiles(String url, Bundle params,
			Bundle body, Bundle files, ProgressListener callback)
			throws NetworkException {
		String realURL = NetworkUtils.buildUrl(url, params);
		// Same flow as uploadMultipart, but with the POST_STREAM method.
		NetworkRequest request = new NetworkRequest(realURL, HttpMethod.POST_STREAM);
		request.setFiles(files);
		
		request.setParams(body);
		request.setListener(callback);
		
		ResultHolder resultHolder = new ResultHolder();
		request.setResultHolder(resultHolder);
		
		requestQueue.addRequest(request);
		
		while (!resultHolder.isDone()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		NetworkResponse response = resultHolder.getResponse();
		return response;
	}

}
