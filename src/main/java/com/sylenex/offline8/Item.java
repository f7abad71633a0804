package com.sylenex.offline8;

/**
 * Filled by Gson through reflection, and the fields are never set in code.
 */
public class Item {
	
	// Field names match the keys in the JSON assets: n is the title, m the text
	String m;
	String n;
	
	public String getM() {
		return m;
	}
	
	public String getN() {
		return n;
	}
}
