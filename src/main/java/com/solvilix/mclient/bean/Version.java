/*
 * Version check response: the version string, the download url and a status, each as the raw text
 * from versionFind.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 版本信息: versionFind.action 的 data
 */
public class Version implements Serializable {

	/**
	 * Compared as text unless the caller parses it.
	 */
	private String version;
	private String url;
	private String status;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
