// Stand-in for DBFlow 4's IProperty (library not served): a column of a generated *_Table class.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
