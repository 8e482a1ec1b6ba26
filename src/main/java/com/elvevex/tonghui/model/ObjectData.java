/*
 * Wraps a single Gson-exposed string, objectsname, which starts empty rather than null, in a
 * Serializable class.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ObjectData implements Serializable {
	private static final long serialVersionUID = 6808503687914373149L;

	@Expose
	private String objectsname = "";

	public String getObjectsname() {
		return objectsname;
	}

	public void setObjectsname(String objectsname) {
		this.objectsname = objectsname;
	}

}
