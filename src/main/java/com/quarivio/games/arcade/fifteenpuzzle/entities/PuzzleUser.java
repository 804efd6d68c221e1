/*
 * Holds a player's name, points, home directory and properties file name, with plain accessors.
 */
package com.quarivio.games.arcade.fifteenpuzzle.entities;

/**
 * - simple POJO class that represents the basic
 * 	 user characteristics
 */
public class PuzzleUser
{
	protected String userName;
	
	/**
	 * Joined with userProperties and the platform separator, this gives the path the state manager
	 * reads and writes.
	 */
	protected String userHomeDirectory;
	
	protected String userProperties;
	
	protected long userPoints;
	
	//------------------GETTERS AND SETTERS------------------------------------
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	public long getUserPoints()
	{
		return userPoints;
	}
	
	public void setUserPoints(long userPoints)
	{
		this.userPoints = userPoints;
	}
	
	public String getUserHomeDirectory()
	{
		return userHomeDirectory;
	}

	public void setUserHomeDirectory(String userHomeDirectory)
	{
		this.userHomeDirectory = userHomeDirectory;
	}

	public String getUserProperties()
	{
		return userProperties;
	}

	public void setUserProperties(String properties)
	{
		userProperties = properties;
	}
}
