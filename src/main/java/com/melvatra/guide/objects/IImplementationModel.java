package com.melvatra.guide.objects;

import java.util.List;

/**
 * The implementation model that the guide hands to each page: it knows the tables that exist.
 */
public interface IImplementationModel {

	/**
	 * Returns the names of the tables that the model holds for a platform and a data source.
	 */
	List<String> getTableNames(String platform, String dataSource);
}
