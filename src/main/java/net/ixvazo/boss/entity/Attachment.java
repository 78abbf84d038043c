/*
 * Carries six values for one file record: four name strings, a connecting GUID string and a long
 * length. The getters and setters store and return these values as given. FileDescription declares
 * the same six fields, and nothing here converts one type into the other.
 */
package net.ixvazo.boss.entity;

public class Attachment {
	
	private String  FileConnectGUID;
	/**
	 * The only primitive field, so it defaults to 0 when never set. An Attachment whose length was
	 * never assigned therefore reads the same as one explicitly set to 0.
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
