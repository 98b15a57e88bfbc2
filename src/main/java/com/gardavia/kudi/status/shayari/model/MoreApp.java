/*
 * Holds one entry of the more-apps list, its name, icon URL and store URL, filled from JSON and
 * read by the list adapter and click handler.
 */
package com.gardavia.kudi.status.shayari.model;

public class MoreApp {

	public String appName;
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public void setPlayStoreUrl(String playStoreUrl) {
		this.playStoreUrl = playStoreUrl;
	}
	
	public String iconUrl;
	public String playStoreUrl;

}
