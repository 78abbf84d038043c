/*
 * Describes a table as a mutable bean holding two boolean permission flags, a list of
 * FieldInfoEntity, a GUID and a table name. The booleans start false, so a fresh instance allows
 * neither insert nor delete until they are set.
 */
package net.ixvazo.boss.entity;

import java.util.List;

public class TableInfoEntity {
	private boolean F_AllowDelete;
	private boolean F_AllowInsert;
	/**
	 * The setter stores the caller's list reference and the getter returns that same list, so
	 * changes made on either side are seen by both; it is null until set.
	 */
	private List<FieldInfoEntity> F_FieldSet;
	private String F_GUID;
	private String F_TableName;
	
	
	public boolean isF_AllowDelete() {
		return F_AllowDelete;
	}
	public void setF_AllowDelete(boolean f_AllowDelete) {
		F_AllowDelete = f_AllowDelete;
	}
	public boolean isF_AllowInsert() {
		return F_AllowInsert;
	}
	public void setF_AllowInsert(boolean f_AllowInsert) {
		F_AllowInsert = f_AllowInsert;
	}
	public List<FieldInfoEntity> getF_FieldSet() {
		return F_FieldSet;
	}
	public void setF_FieldSet(List<FieldInfoEntity> f_FieldSet) {
		F_FieldSet = f_FieldSet;
	}
	public String getF_GUID() {
		return F_GUID;
	}
	public void setF_GUID(String f_GUID) {
		F_GUID = f_GUID;
	}
	public String getF_TableName() {
		return F_TableName;
	}
	public void setF_TableName(String f_TableName) {
		F_TableName = f_TableName;
	}

}
