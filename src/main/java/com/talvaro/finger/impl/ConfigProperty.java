/*
 * Holds one record of the system parameter table: a parameter name and its value, both plain
 * strings.
 */
package com.talvaro.finger.impl;

/**
 * 系统参数表中的一条记录：参数名和参数值
 */
public class ConfigProperty {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
