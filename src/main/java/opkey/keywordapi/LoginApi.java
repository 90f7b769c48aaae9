/*
 * Signs a user in to the web server and prepares a forms session, keeping everything it learns in
 * the SessionManager singleton. loginToEbs sends a fixed sequence of requests: the AppsLogin page,
 * the credential post, the launch form URL, the runforms page, the frmservlet start-session
 * request, a getinfo request and a binary key handshake. The shared interceptor runs on every
 * OkHttp call. It sends the stored cookies, and from each response it stores the cookies, the
 * redirect location and any token values it finds. Later steps read those stored values, so each
 * step depends on the ones before it having run.
 */
package opkey.keywordapi;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import opkey.MessageSender;
import opkey.ResultObject;
import opkey.SessionManager;
import opkey.exceptions.AuthenticateException;

public class LoginApi {

	/**
	 * The interceptor is added with addNetworkInterceptor, so it runs for every network request,
	 * each redirect hop included. That is how the Location header of the sign-in redirect becomes
	 * visible here.
	 */
	@SuppressWarnings("deprecation")
	Interceptor intercEptor = new Interceptor() {

		@Override
		public Response intercept(Chain chain) throws IOException {

			System.out.println(">>Called " + chain.request().url().toString());

			// Request Modify
			Request req = chain.request();
			// The Cookie header is the stored session id followed by the other stored cookie,
			// joined by ';'. For example, JSESSIONID=a and X=b give JSESSIONID=a;X=b. With neither
			// stored, the header is sent empty.
			String cookie = "";
			if (SessionManager.get().getjSessionId() != null) {

				cookie = cookie + SessionManager.get().getjSessionId() + ";";
			}
			if (SessionManager.get().getProdCookie() != null) {
				cookie = cookie + SessionManager.get().getProdCookie();
			}
			req = req.newBuilder()
					.addHeader("Cookie", cookie).build();
			// Response Modify
			Response resp = chain.proceed(req);
			// Read Response Data from a copy, so the caller that receives the response still reads
			// the whole body.
			BufferedReader br = new BufferedReader(new InputStreamReader(decodeBody(resp, resp.peekBody(Long.MAX_VALUE))));
			String line = "";
			while ((line = br.readLine()) != null) {
				line = line.trim();
				// Each marker line carries one token. A value found later replaces the stored one,
				// while an empty value leaves the stored token as it was.
				if (line.contains("var xgv2")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data resp_app " + resp_app);
						SessionManager.get().setResp_app(resp_app);
					}

				}
				if (line.contains("var xgv3")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data resp_key " + resp_app);
						SessionManager.get().setResp_key(resp_app);
					}
				}

				if (line.contains("var xgv4")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data secgrp_key " + resp_app);
						SessionManager.get().setSecgrp_key(resp_app);
					}
				}
				if (line.contains("var xgv5")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data start_func " + resp_app);
						SessionManager.get().setStart_func(resp_app);
					}
				}
				if (line.contains("var xgv6")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data other_params " + resp_app);
						SessionManager.get().setOther_params(resp_app);
					}
				}
				if (line.contains("var xgv15")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data icx_ticket " + resp_app);
						SessionManager.get().setIcx_ticket(resp_app);
					}
				}
				if (line.contains("var xgv13")) {
					String resp_app = getTokenData(line);
					if (!resp_app.trim().isEmpty()) {
						System.out.println(">>Run Form Data config " + resp_app);
						SessionManager.get().setConfig(resp_app);
					}
				}
			}

			// Cookies are stored only after the body scan, so this response's Set-Cookie values
			// are sent from the next request on.
			SetCookie(resp);
			// A redirect (the sign-in post's) names the launch form URL that callRF opens.
			String location = getRedirectedUrl(resp);
			if (location != null) {
				SessionManager.get().setLaunchFormUrl(location);
			}

			return resp;

		}
	};

	/**
	 * Takes the text after the first '=' and strips all double quotes. For example, var xgv2 =
	 * "123"; gives 123, without the semicolon. A line with no '=' after the marker throws
	 * ArrayIndexOutOfBoundsException, and any text after a second '=' is dropped.
	 */
	private String getTokenData(String data) {
		String[] split = data.split("=");
		return split[1].trim().replaceAll(";$", "").replaceAll("\"", "").trim();
	}

	/**
	 * Returns the body stream, unpacked when the response is gzip-encoded.
	 */
	private InputStream decodeBody(Response response, ResponseBody body) throws IOException {
		InputStream in = body.byteStream();
		// A network interceptor sees the raw body, and requests that set their own Accept-Encoding
		// also get it back raw, so gzip is undone here. A zero-length body is not wrapped, because
		// GZIPInputStream reads a header on construction and would fail on empty input. An unknown
		// length (-1) is still unpacked.
		if ("gzip".equalsIgnoreCase(response.header("Content-Encoding")) && body.contentLength() != 0) {
			return new GZIPInputStream(in);
		}
		return in;
	}

	/**
	 * Keeps only the name=value part of each Set-Cookie header, before the first ';'. A JSESSIONID
	 * cookie replaces the stored session id, and every other cookie replaces the single stored
	 * other cookie. So 'X=1; Path=/' followed by 'Y=2; Path=/' leaves Y=2.
	 */
	private void SetCookie(Response response) {

		List<String> cookieList = response.headers().values("Set-Cookie");
		for (String cookie : cookieList) {

			if (cookie.trim().startsWith("JSESSIONID")) {
				String[] split = cookie.split(";");
				String mainCookie = split[0].trim();
				SessionManager.get().setjSessionId(mainCookie);

			} else {
				String[] split = cookie.split(";");
				String mainCookie = split[0].trim();
				SessionManager.get().setProdCookie(mainCookie);
			}
			System.out.println("Main Cookie " + cookie);

		}

	}

	/**
	 * Returns the first Location header, or null when there is none, so the interceptor leaves the
	 * stored launch URL unchanged.
	 */
	private String getRedirectedUrl(Response response) {
		List<String> locations = response.headers().values("Location");
		if (!locations.isEmpty()) {
			System.out.println(">>Location Found " + locations.get(0));
			return locations.get(0);
		}
		return null;
	}

	/**
	 * Fetches the sign-in entry page so the server issues its cookies before credentials are
	 * posted. The body is not read; only the cookies are stored, by the interceptor and again
	 * here.
	 */
	private void initUrlAppsLogin(String url) throws IOException {
		OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
				.addNetworkInterceptor(intercEptor).build();

		Request request = new Request.Builder().url(url + "/OA_HTML/AppsLogin").build();
		Response response = client.newCall(request).execute();
		SetCookie(response);

	}

	/**
	 * Returns a passed ResultObject when every step completes. Any network failure propagates as
	 * IOException. A reply still titled Login marks the session as not signed in and throws
	 * AuthenticateException.
	 */
	public ResultObject loginToEbs(String url, String user, String pass) throws IOException, AuthenticateException {

		MessageSender.pragmaCountre = 0;

		System.out.println(">>Api Called new LoginApi().loginToEbs(" + url + "," + user + ",****);");

		// here create ResultObject
		ResultObject resObj = new ResultObject();

		// first init the login
		initUrlAppsLogin(url);

		System.out.println(">>Called loginToEbs");

		OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
				.addNetworkInterceptor(intercEptor).build();
		MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
		// User name and password are URL-encoded. String.valueOf turns a null into the text "null"
		// rather than failing.
		RequestBody body = RequestBody.create(mediaType,
				"_AM_TX_ID_FIELD=1&_FORM=DefaultFormNameA&usernameField="
						+ URLEncoder.encode(String.valueOf(user), "UTF-8") + "&passwordField="
						+ URLEncoder.encode(String.valueOf(pass), "UTF-8")
						+ "&Accessibility=N&SubmitButton$$unvalidated=false&SubmitButton$$serverUnvalidated=false&SubmitButton$$processFormDataCalled=true&Cancel$$unvalidated=true&Cancel$$serverUnvalidated=true&Cancel$$processFormDataCalled=true&_FORMEVENT=&serverValidate=&evtSrcRowIdx=&evtSrcRowId=&_FORM_SUBMIT_BUTTON=SubmitButton&event=&source=");
		Request request = new Request.Builder()
				.url(url + "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/sso/login/webui/MainLoginPG&_ri=0&_ti=2042184057&language_code=US&requestUrl=&_logoutRedirect=y&cancelUrl=%2FOA_HTML%2FAppsLocalLogin.jsp&langCode=US&oapc=2")
				.method("POST", body)
				.addHeader("Accept",
						"image/gif, image/jpeg, image/pjpeg, application/x-ms-application, application/xaml+xml, application/x-ms-xbap, */*")
				.addHeader("Accept-Encoding", "gzip, deflate").addHeader("Accept-Language", "en-US").addHeader(
						"User-Agent",
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 10.0; WOW64; Trident/7.0; Touch; .NET4.0C; .NET4.0E; Tablet PC 2.0; .NET CLR 2.0.50727; .NET CLR 3.0.30729; .NET CLR 3.5.30729; Zoom 3.6.0; wbx 1.0.0)")
				.addHeader("Content-Type", "application/x-www-form-urlencoded").build();

		Response response = client.newCall(request).execute();

		// Reading the body consumes it. A login page title in the reply is taken as rejected
		// credentials, and any other page counts as success.
		BufferedReader loginReader = new BufferedReader(
				new InputStreamReader(decodeBody(response, response.body()), "UTF-8"));
		StringBuilder loginPage = new StringBuilder();
		String loginLine;
		while ((loginLine = loginReader.readLine()) != null) {
			loginPage.append(loginLine).append('\n');
		}
		loginReader.close();
		if (loginPage.toString().contains("<title>Login</title>")) {
			System.out.println(">>Login Failed");
			SessionManager.get().setLoginSucced(false);
			throw new AuthenticateException();

		}
		System.out.println(">>Login Succed");
		SessionManager.get().setLoginSucced(true);

		// Stores the cookies of the final response again and records the base URL that runForm and
		// init build their requests on.
		SetCookie(response);
		SessionManager.get().setUrl(url);

		// open the launch form url
		callRF();
		// Call Run Form
		runForm();
		// Call Init
		init();
		// Order matters here. callRF and runForm let the interceptor capture the xgv tokens and
		// cookies that init places into its start-session query.
		callServletApi();

		// making secret key
		fetchSecretKey();

		// here set Result In Result Object and return
		resObj.setPass();
		resObj.end();
		return resObj;
	}

	/**
	 * Starts the forms session with the captured tokens as form parameters. Each line of the reply
	 * overwrites the stored servlet URI, so the last line read, trimmed, is what remains.
	 */
	private void init() throws IOException {

		String icx_ticket = SessionManager.get().getIcx_ticket();
		String resp_app = SessionManager.get().getResp_app();
		String resp_key = SessionManager.get().getResp_key();
		String secgrp_key = SessionManager.get().getSecgrp_key();
		String start_func = SessionManager.get().getStart_func();
		String other_params = SessionManager.get().getOther_params();
		String config = SessionManager.get().getConfig();

		String query = "/forms/frmservlet?&lookAndFeel=ORACLE&colorScheme=SWAN&serverApp=OracleApplications&digitSubstitution=CONTEXT&lang=US&env=NLS_LANG='AMERICAN_AMERICA' FORMS_USER_DATE_FORMAT='DD-MON-RRRR' FORMS_USER_DATETIME_FORMAT='DD-MON-RRRR HH24:MI:SS' NLS_DATE_LANGUAGE='AMERICAN'"
				+ " NLS_SORT='BINARY' NLS_NUMERIC_CHARACTERS='.,' FORMS_TZFILE='timezlrg.dat' FORMS_DATETIME_SERVER_TZ='America/Chicago' FORMS_DATETIME_LOCAL_TZ='America/Chicago'&form_params="
				+ " config='" + config + "' icx_ticket='" + icx_ticket + "' resp='" + resp_app + "/" + resp_key
				+ "' secgrp='" + secgrp_key + "' start_func='" + start_func + "' other_params='" + other_params
				+ "'&encoding=UTF-8&acceptLanguage=en-US&ifcmd=startsession";
		// The query is not otherwise encoded, so spaces become '+'. For example, " config='x'"
		// turns into "+config='x'".
		query = query.replaceAll(" ", "+");
		String url = SessionManager.get().getUrl() + query;
		System.out.println();
		URL urlcon = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlcon.openConnection();
		connection.setRequestMethod("GET");
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestProperty("User-Agent", "Mozilla/4.0 (Windows 10 10.0) Java/1.8.0_333");
		connection.setRequestProperty("Pragma", "no-cache");
		connection.setRequestProperty("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; q=.2");
		// HttpURLConnection does not pass through the OkHttp interceptor, so the cookie is set by
		// hand. Only the non-session cookie is sent, after a fixed oracle.uix value.
		connection.setRequestProperty("Cookie", "oracle.uix=0^^GMT+5:30^p;" + SessionManager.get().getProdCookie());

		BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String data = "";
		while ((data = br.readLine()) != null) {
			System.out.println(">>Servlet Uri " + data);
			SessionManager.get().setServletUri(data.trim());
		}

	}

	/**
	 * Opens the launch form URL stored from the sign-in redirect. The reply is not read here; its
	 * token lines and cookies are picked up by the interceptor.
	 */
	private void callRF() throws IOException {

		String mainUrl = SessionManager.get().getUrl();
		OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
				.addNetworkInterceptor(intercEptor).build();
		MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
		Request request = new Request.Builder().url(SessionManager.get().getLaunchFormUrl()).method("GET", null)
				.addHeader("Accept",
						"image/gif, image/jpeg, image/pjpeg, application/x-ms-application, application/xaml+xml, application/x-ms-xbap, */*")
				.addHeader("Accept-Encoding", "gzip, deflate").addHeader("Accept-Language", "en-US").addHeader(
						"User-Agent",
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 10.0; WOW64; Trident/7.0; Touch; .NET4.0C; .NET4.0E; Tablet PC 2.0; .NET CLR 2.0.50727; .NET CLR 3.0.30729; .NET CLR 3.5.30729; Zoom 3.6.0; wbx 1.0.0)")
				.addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Cookie",
						"oracle.uix=0^^GMT+5:30^p;" + SessionManager.get().getProdCookie() + ";"
								+ SessionManager.get().getjSessionId())
				.build();
		client.newCall(request).execute();

	}

	/**
	 * Requests the runforms page with the tokens captured so far, appended without URL encoding.
	 * The page passes through the interceptor, which may refresh the tokens and cookies before
	 * init uses them.
	 */
	private void runForm() throws IOException {
		String paramUrl = "/OA_HTML/runforms.jsp?icx_ticket=" + SessionManager.get().getIcx_ticket() + "&resp_app="
				+ SessionManager.get().getResp_app() + "&resp_key=" + SessionManager.get().getResp_key()
				+ "&secgrp_key=" + SessionManager.get().getSecgrp_key() + "&start_func="
				+ SessionManager.get().getStart_func() + "&other_params=" + SessionManager.get().getOther_params();

		String url = SessionManager.get().getUrl();
		OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
				.addNetworkInterceptor(intercEptor).build();
		MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
		Request request = new Request.Builder().url(url + paramUrl).method("GET", null)
				.addHeader("Accept",
						"image/gif, image/jpeg, image/pjpeg, application/x-ms-application, application/xaml+xml, application/x-ms-xbap, */*")
				.addHeader("Accept-Encoding", "gzip, deflate").addHeader("Accept-Language", "en-US").addHeader(
						"User-Agent",
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 10.0; WOW64; Trident/7.0; Touch; .NET4.0C; .NET4.0E; Tablet PC 2.0; .NET CLR 2.0.50727; .NET CLR 3.0.30729; .NET CLR 3.5.30729; Zoom 3.6.0; wbx 1.0.0)")
				.addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Cookie",
						"oracle.uix=0^^GMT+5:30^p;" + SessionManager.get().getProdCookie() + ";"
								+ SessionManager.get().getjSessionId())
				.build();
		client.newCall(request).execute();

	}

	private void callServletApi() throws IOException {
		String systemIp = InetAddress.getLocalHost().getHostAddress();
		String hostName = InetAddress.getLocalHost().getHostName();
		System.out.println(">>System Ip Adress " + systemIp);
		System.out.println(">>System Host Name " + hostName);
		String url = SessionManager.get().getOracleFormsApiUrl() + "?ifcmd=getinfo&ifhost=" + hostName + "&ifip="
				+ systemIp;
		URL urlcon = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlcon.openConnection();
		connection.setRequestMethod("GET");
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestProperty("User-Agent", "Mozilla/4.0 (Windows 10 10.0) Java/1.8.0_333");

		connection.setRequestProperty("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; q=.2");
		connection.setRequestProperty("Connection", "keep-alive");
		connection.setRequestProperty("Cookie", "oracle.uix=0^^GMT+5:30^p;" + SessionManager.get().getProdCookie());

		BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

	}

	/**
	 * Performs an eight-byte binary exchange: two big-endian ints are sent, a fixed header and a
	 * random client key, matching the declared Content-Length. If the first int of the reply
	 * equals the expected value, the next int is the server key, and a five-byte key built from
	 * both is stored. Any other reply leaves the stored key unchanged, and a reply shorter than
	 * four bytes throws EOFException.
	 */
	private void fetchSecretKey() throws IOException {
		String url = SessionManager.get().getOracleFormsApiUrl();
		URL urlcon = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlcon.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		connection.setRequestProperty("User-Agent", "Mozilla/4.0 (Windows 10 10.0) Java/1.8.0_333");
		// The header takes the counter's current value, and the counter rises twice in this
		// method, here and below. After loginToEbs's reset, this request sends 0 and leaves the
		// counter at 2.
		connection.setRequestProperty("Pragma", "" + MessageSender.pragmaCountre++);
		connection.setRequestProperty("Content-Length", "8");

		connection.setRequestProperty("Cookie", "oracle.uix=0^^GMT+5:30^p;" + SessionManager.get().getProdCookie());

		MessageSender.pragmaCountre++;

		int clientKey = new SecureRandom().nextInt();

		DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
		outStream.writeInt(0x47446179); // header
		outStream.writeInt(clientKey);
		outStream.flush();

		DataInputStream inputStream = new DataInputStream(connection.getInputStream());

		int d1 = inputStream.readInt();

		if (d1 == 0x4d617465) {
			int serverKey = inputStream.readInt();
			System.out.println(">>Client Key " + clientKey);
			System.out.println(">>Server Key " + serverKey);

			// Each byte keeps the low eight bits of a shifted key, and byte 2 is fixed. For
			// example, clientKey 0x12345678 gives byte 0 = 0x56 and byte 3 = 0x34, and serverKey
			// 0x0ABCDEF0 gives byte 1 = 0xEF and byte 4 = 0xCD.
			byte[] targetKey = new byte[5];
			targetKey[0] = (byte) (clientKey >> 8);
			targetKey[1] = (byte) (serverKey >> 4);
			targetKey[2] = (byte) 0xAE;
			targetKey[3] = (byte) (clientKey >> 16);
			targetKey[4] = (byte) (serverKey >> 12);

			SessionManager.get().setEncryptionKey(targetKey);
			System.out.println(">>Secret Key Added");
		}

	}

}
