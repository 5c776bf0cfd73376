package com.melvatra.connect.imports.tools;

/**
 * A table that an import brings in.
 */
public interface IImportTable {
}
