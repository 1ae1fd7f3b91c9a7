/*
 * Holds one image's id, server, bucket, filename and display name as public strings, filled from
 * JSON parsing or database rows.
 */
package com.obrenex.frame.flowerframes.other;

public class ImageInfo {

	public String id;
	public String server;
	public String bucket;
	public String filename;
	public String name;

	public ImageInfo(){
		
	}
	
	public ImageInfo(String id, String server, String bucket, String filename, String name) {
		this.id = id;
		this.server = server;
		this.bucket = bucket;
		this.filename = filename;
		this.name = name;
	}
	
}
