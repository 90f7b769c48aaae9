/*
 * Keeps one session's state in a shared object that is created lazily on first use. The state
 * covers the base URL, the servlet path, the session id and cookie, a login flag, a key byte
 * array, two BurpExtender objects and a set of string parameters that default to empty. Callers
 * reach it through get() and read or change fields through the accessors. setNull() discards the
 * object, so the next get() starts fresh.
 */
package opkey;

import burp.BurpExtender;

public class SessionManager{
	 private String url;
	 private String jSessionId;
	 private String prodCookie;
	 private boolean loginSucced = false;
	 
	 private static SessionManager instance;
	 /**
	  * Each SessionManager builds its own two BurpExtender objects, and only this first one can be
	  * replaced through a setter.
	  */
	 private BurpExtender burpExtender = new BurpExtender();
	 private BurpExtender respburpExtender = new BurpExtender();
	 /**
	  * Starts as a five-byte array until setEncryptionKey replaces it; the setter keeps the
	  * caller's array reference rather than a copy.
	  */
	 private byte[] encryptionKey = new byte[5];
	 private String servletUri;

	 /**
	  * These fields start as empty strings, so their getters return "" before any set. url,
	  * servletUri, jSessionId, prodCookie and launchFormUrl start as null instead.
	  */
	 private String icx_ticket = "";
	 private String resp_app = "";
	 private String resp_key = "";
	 private String secgrp_key = "";
	 private String start_func = "";
	 private String other_params = "";
	 private String config = "";
	 private String launchFormUrl;
	 
	 /**
	  * Creates the shared instance on the first call and returns that same one until setNull or
	  * setInstance replaces it.
	  */
	 public static SessionManager get(){
		 if(instance == null){
			 instance = new SessionManager();
		 }
		 return instance;
	 }
	 
	 public String getUrl() {
		return url;
	 }
	 public void setUrl(String url) {
		this.url = url;
	 }
	 public String getjSessionId() {
		return jSessionId;
	 }
	 public void setjSessionId(String jSessionId) {
		this.jSessionId = jSessionId;
	 }

	 /**
	  * Unlike get, this returns null when no instance exists and never creates one.
	  */
	 public static SessionManager getInstance() {
		return instance;
	 }

	 public static void setInstance(SessionManager instance) {
		SessionManager.instance = instance;
	 }

	 public BurpExtender getBurpExtender() {
		return burpExtender;
	 }
	 
	 public BurpExtender getResponseBurpExtender() {
			return respburpExtender;
		 }

	 public void setBurpExtender(BurpExtender burpExtender) {
		this.burpExtender = burpExtender;
	 }

	 public byte[] getEncryptionKey() {
		return encryptionKey;
	 }

	 public void setEncryptionKey(byte[] encryptionKey) {
		this.encryptionKey = encryptionKey;
	 }
	 
	 public String getOracleFormsApiUrl(){
		 return this.getUrl() + this.getServletUri();
	 }

	public String getServletUri() {
		return servletUri;
	}

	public void setServletUri(String servletUri) {
		this.servletUri = servletUri;
	}

	public String getProdCookie() {
		return prodCookie;
	}

	public void setProdCookie(String prodCookie) {
		this.prodCookie = prodCookie;
	}

	public boolean isLoginSucced() {
		return loginSucced;
	}

	public void setLoginSucced(boolean loginSucced) {
		this.loginSucced = loginSucced;
	}

	public String getIcx_ticket() {
		return icx_ticket;
	}

	public void setIcx_ticket(String icx_ticket) {
		this.icx_ticket = icx_ticket;
	}

	public String getResp_app() {
		return resp_app;
	}

	public void setResp_app(String resp_app) {
		this.resp_app = resp_app;
	}

	public String getResp_key() {
		return resp_key;
	}

	public void setResp_key(String resp_key) {
		this.resp_key = resp_key;
	}

	public String getSecgrp_key() {
		return secgrp_key;
	}

	public void setSecgrp_key(String secgrp_key) {
		this.secgrp_key = secgrp_key;
	}

	public String getStart_func() {
		return start_func;
	}

	public void setStart_func(String start_func) {
		this.start_func = start_func;
	}

	public String getOther_params() {
		return other_params;
	}

	public void setOther_params(String other_params) {
		this.other_params = other_params;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getLaunchFormUrl() {
		return launchFormUrl;
	}

	public void setLaunchFormUrl(String launchFormUrl) {
		this.launchFormUrl = launchFormUrl;
	}

	/**
	 * Later get() calls build a new instance with default fields, while references that callers
	 * already hold keep the old state.
	 */
	public static void setNull() {
		instance = null;
	}
}
