/*
 * Carries the same six file fields as Attachment, namely four name strings, a connecting GUID and
 * a long length. Plain getters and setters store and return each value unchanged.
 */
package net.ixvazo.boss.entity;

public class FileDescription {
	private String  FileConnectGUID;
	/**
	 * A long that defaults to 0 if never set, so an unset length reads the same as an empty file.
	 */
	private long FileDataLen;
	private String FileName;
	private String FileShortName;
	private String FileTypeName;
	private String GUID;
	public String getFileConnectGUID() {
		return FileConnectGUID;
	}
	public void setFileConnectGUID(String fileConnectGUID) {
		FileConnectGUID = fileConnectGUID;
	}
	public long getFileDataLen() {
		return FileDataLen;
	}
	public void setFileDataLen(long fileDataLen) {
		FileDataLen = fileDataLen;
	}
	public String getFileName() {
		return FileName;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	public String getFileShortName() {
		return FileShortName;
	}
	public void setFileShortName(String fileShortName) {
		FileShortName = fileShortName;
	}
	public String getFileTypeName() {
		return FileTypeName;
	}
	public void setFileTypeName(String fileTypeName) {
		FileTypeName = fileTypeName;
	}
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}

}
