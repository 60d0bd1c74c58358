/*
 * Mapper contract for the name-value config table; the id generator reads and rewrites its entry
 * named nextId.
 */
package com.talvaro.finger.dao;

import com.talvaro.finger.impl.ConfigProperty;

import java.util.List;

public interface ConfigPropertyDAO {
	public List <ConfigProperty> selectConfigProperty();
	public ConfigProperty selectConfigPropertyByName(String name);
	public void updateConfigProperty(ConfigProperty configProperty);	
}
