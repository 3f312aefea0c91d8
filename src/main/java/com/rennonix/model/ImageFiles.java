/*
 * Pairs an index with a path string. Both fields are final and set only by the constructor.
 */
package com.rennonix.model;

/** 课表条目上待提交的图片: 已上传的图片名或新选图片的路径 */
public class ImageFiles {
	private final int index;
	private final String path;

	public ImageFiles(int index, String path) {
		this.index = index;
		this.path = path;
	}

	public int getIndex() {
		return index;
	}

	public String getPath() {
		return path;
	}
}
