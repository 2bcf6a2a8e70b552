/*
 * Uploads the collected log file from external storage to a remote endpoint as a multipart POST on
 * a background thread, along with session, user and version fields and a signature built from two
 * MD5 passes over the time, session id and user id. A synchronized claim on a static flag stops a
 * second call from starting while an upload is running. The success path and the exception path
 * both clear that flag, delete the log file and set WriteInfo.writeLog back to true.
 */
package com.telvodor.erp3.dc;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.Logger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpLoadUtils {

	/**
	 * Shared instance, created on first request.
	 */
	private static UpLoadUtils mUploadUtils;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static UpLoadUtils getInstance() {
		if (mUploadUtils == null) {
			mUploadUtils = new UpLoadUtils();
		}
		return mUploadUtils;
	}

	/**
	 * 计算字节数组的md5值（小写十六进制）
	 */
	public static String toMD5(byte[] bytes) {
		try {
			// Each digest byte is masked with 0xff so negative bytes are not sign-extended, then
			// printed as two hex digits, so 16 bytes give 32 characters; for example, byte -1
			// becomes "ff". Returns null if hashing throws.
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.update(bytes);
			byte[] messageDigest = algorithm.digest();
			StringBuffer hexString = new StringBuffer();
			for (byte byteResult : messageDigest) {
				hexString.append(String.format("%02x", byteResult & 0xff));
			}
			String md5Str = hexString.toString();
			return md5Str;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Volatile so that the worker thread's reset is seen by the next claimUpload check.
	 */
	private static volatile boolean isUploading = false;

	/**
	 * Checks and sets the flag under the class lock, so two callers that arrive together cannot
	 * both get true.
	 */
	private static synchronized boolean claimUpload() {
		if (isUploading) {
			return false;
		}
		isUploading = true;
		return true;
	}

	/**
	 * 上传DC文件
	 */
	public void uploadFile(final Context context) {
		// When an upload is already in flight the call returns at once and does nothing; the
		// context argument is not read.
		if (claimUpload()) {

			new Thread(new Runnable() {
				@Override
				public void run() {
					String sid = ErpServiceClient.getSid();
					int user_id = ErpServiceClient.getUid();
					// The same boundary line separates every part, and the boundary with a
					// trailing "--" ends the body.
					String boundary = "-------------FeedBackInfo------------------------";
					String file_path = "Android/log/" + "dcpda_dc.txt";
					String URL = "https://forms.upload.example/pda_analysis_openapi/version-1/pda_analysis_openapi.php";
					HttpURLConnection conn = null;
					DataOutputStream dos = null;
					FileInputStream fis = null;
					try {
						// If the file is missing, the failure only comes at the FileInputStream
						// below, after the connection is open and the first part header is
						// written, so the catch block handles it.
						File uploadFile = new File(Environment
								.getExternalStorageDirectory(), file_path);

						URL url = new URL(URL);
						conn = (HttpURLConnection) url
								.openConnection();
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setUseCaches(false);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Connection", "Keep-Alive");
						conn.setRequestProperty("Charset", "UTF-8");
						conn.setRequestProperty("Content-Type",
							"multipart/form-data" + ";boundary=" + boundary);

						dos = new DataOutputStream(conn
							.getOutputStream());

						// First part: the file field header and a blank line, followed by the raw
						// file bytes.
						dos.writeBytes("--" + boundary + "\r\n");
						dos.writeBytes("Content-Disposition: form-data; name=\""
								+ "dc_file" + "\";filename=\"" + "dcpda_dc.txt" + "\"" + "\r\n");
						dos.writeBytes("Content-Type: " + "text/plain" + "\r\n"
								+ "\r\n");
						fis = new FileInputStream(uploadFile);

						byte[] buffer = new byte[1024];
						int len = 0;
						// Copies in 1 KB chunks, writing only the len bytes each read returned.
						while ((len = fis.read(buffer)) != -1) {
							dos.write(buffer, 0, len);
						}
						// The CRLF ends the file part before the next boundary.
						dos.writeBytes("\r\n");

						StringBuilder formFields = new StringBuilder();
						long currentTime = System.currentTimeMillis();
						// Signature input is plain concatenation; for example, time 1000, sid "ab"
						// and uid 7 give "1000ab7".
						String datastr = currentTime + sid + user_id;
						// Each text field is a boundary line, a Content-Disposition header, a
						// blank line, the value and a CRLF; type is fixed at 2 and version_dc at
						// 1. android_sign is the MD5 hex of datastr with a fixed suffix appended,
						// hashed with MD5 again.
						formFields
							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"sid\"\r\n\r\n")
							.append(sid).append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"user_name\"\r\n\r\n")
							.append(user_id).append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"type\""
									+ "\r\n" + "\r\n" + "2").append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"user_id\"\r\n\r\n")
							.append(user_id).append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"current_time\"\r\n\r\n")
							.append(currentTime).append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"version_dc\""
									+ "\r\n" + "\r\n" + "1").append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"softVersion\"\r\n\r\n")
							.append(DCUtils.versionName).append("\r\n")

							.append("--")
							.append(boundary)
							.append("\r\n")
							.append("Content-Disposition: form-data;name=\"android_sign\"\r\n\r\n")
							.append(toMD5((toMD5(datastr.getBytes("UTF-8")) + "pda").getBytes("UTF-8")))
							.append("\r\n")

							.append("--").append(boundary).append("--")
							.append("\r\n").append("\r\n");
						dos.write(formFields.toString().getBytes("utf-8"));

						// Flushing pushes the buffered body out before the response is requested.
						fis.close();
						dos.flush();

						// getInputStream sends the request and waits for the reply; an HTTP error
						// status throws here and goes to the catch block. Each byte is cast to a
						// char, so non-ASCII bytes in the reply are not decoded as UTF-8.
						InputStream is = conn.getInputStream();
						StringBuffer sb = new StringBuffer();
						int ch;
						while ((ch = is.read()) != -1) {
							sb.append((char) ch);
						}
						is.close();
						conn.disconnect();
						// The file is deleted only after a reply was read, so the next log starts
						// empty.
						uploadFile.delete();
						Logger.log("feedbackpresenter", sb.toString());
						WriteInfo.writeLog = true;
						isUploading = false;

					} catch (Exception e) {
						// Closes whatever was opened, disconnects and deletes the log file, so
						// data from a failed upload is discarded. The flag is then cleared so that
						// a later call can try again.
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception ignored) {
							}
						}
						if (dos != null) {
							try {
								dos.close();
							} catch (Exception ignored) {
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
						File logFile = new File(Environment.getExternalStorageDirectory(), "Android/log/" + "dcpda_dc.txt");
						if (logFile != null && logFile.exists()) {
							logFile.delete();
						}
						isUploading = false;
						e.printStackTrace();
						WriteInfo.writeLog = true;
						System.out.println(e.getMessage());
					}
				}
			}).start();

		}
	}

	/**
	 * Returns "" for null or empty input. It hashes with the platform default charset and
	 * zero-pads single hex digits, for the same 32-character form as toMD5.
	 */
	private static String md5(String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			byte[] bytes = md5.digest(string.getBytes());
			String result = "";
			for (byte b : bytes) {
				String temp = Integer.toHexString(b & 0xff);
				if (temp.length() == 1) {
					temp = "0" + temp;
				}
				result += temp;
			}
			return result;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
