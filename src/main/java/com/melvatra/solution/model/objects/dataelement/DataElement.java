/*
 * Plain holder of one raw Map; config stays null until it is set, so callers check for null or
 * create the map.
 */
package com.melvatra.solution.model.objects.dataelement;

import java.util.Map;

/**
 * A data element of the solution model. Its pages keep the connection settings in the config map.
 */
public class DataElement {

	private Map config;

	public Map getConfig() {
		return config;
	}

	public void setConfig(Map config) {
		this.config = config;
	}
}
