/*
 * Serializable holder for six arrays, five of strings and one of booleans. Each array has a getter
 * and a setter that store and return the array reference as is, so changes a caller makes to an
 * array also show up in this object.
 */
package se.brarafen.riktigavykort.util;

import java.io.Serializable;

public class HistoryContacts implements Serializable{


	/**
	 * Fixed value that Java serialization checks when reading stored instances; changing it makes
	 * earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 6363433447180031230L;
	
	String[] cName;
	String[] cOrt;
	String[] cAddress;
	String[] cLand;
	String[] cBlank;
	boolean[] cFromContacts;

	
	
	public String[] getAddress() {
		return cAddress;
	}

	public void setAddress(String[] cAddress) {
		this.cAddress = cAddress;
	}

	
	public String[] getOrt() {
		return cOrt;
	}

	public void setOrt(String[] cOrt) {
		this.cOrt = cOrt;
	}

	
	public String[] getLand() {
		return cLand;
	}

	public void setLand(String[] cLand) {
		this.cLand = cLand;
	}

	public String[] getName() {
		return cName;
	}

	public void setName(String[] cName) {
		this.cName = cName;
	}

	public String[] getBlank() {
		return cBlank;
	}

	public void setBlank(String[] cBlank) {
		this.cBlank = cBlank;
	}

	public boolean[] getFromContacts() {
		return cFromContacts;
	}

	public void setFromContacts(boolean[] cFromContacts) {
		this.cFromContacts = cFromContacts;
	}


}
