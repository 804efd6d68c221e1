package com.quarivio.games.arcade.fifteenpuzzle.entities;

import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleTimer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * - main state manager for the puzzle
 * - holds the puzzle buttons with their current respective labels
 * - manages the user information
 */
public final class PuzzleStateManager 
{
	/**
	 * A 4x4 board; origList holds the solved order 1..16.
	 */
	private static final int BUTTON_COUNT = 16;
	
	//there is a puzzle user
	private PuzzleUser puzzleUser;
	
	//there is a puzzle timer (for the GUI)
	private PuzzleTimer puzzleTimer;
	
	//only one set of properties for each user
	private Properties userProperties;
	
	protected long numberOfClicks;
	
	protected boolean saved = false;
	
	//used to store the current sequence of labels for 
	//the buttons in the puzzle
	protected ArrayList currentButtonLabelSequence;
		
	protected ResourceBundle messages;
	
	protected Locale currentLocale;
	
	//variable used to store the number of clicks when the user
	//saved the current state
	private long clicksWhenSaved;
	
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	
	//flag indicating whether the puzzler has completed the puzzle
	protected boolean done = false;
	
	private ArrayList origList;
	
	//the solved order of a board of letters, a..p
	private ArrayList letterList;
	
	//the variable stores the cumulative time elapsed so far
	protected long puzzleTimeElapsed;
	
	//flag to specify whether the program is loading a saved game
	protected boolean loadSavedGame = false;
	
	public PuzzleStateManager()
	{
		currentButtonLabelSequence = new ArrayList(BUTTON_COUNT);
		numberOfClicks = clicksWhenSaved = 0;
		
		// compareOrder matches the labels' text against these, so numbers 1..16, as Integers or
		// as saved text, and letters a..p are both detected.
		origList = new ArrayList(BUTTON_COUNT);
		letterList = new ArrayList(BUTTON_COUNT);
		
		for (int i = 0; i < BUTTON_COUNT; i++)
		{
			origList.add(new Integer(i + 1));
			letterList.add(String.valueOf((char)('a' + i)));
		}
	}
	
	//resets the state for a new game
	public void reset()
	{
		numberOfClicks = clicksWhenSaved = 0;
		done = false;
		saved = false;
		puzzleTimeElapsed = 0;
	}
	
	//------------------GETTERS AND SETTERS------------------------------------
	
	public PuzzleUser getPuzzleUser()
	{
		return puzzleUser;
	}

	public void setPuzzleUser(PuzzleUser puzzleUser)
	{
		this.puzzleUser = puzzleUser;
	}

	public PuzzleTimer getPuzzleTimer()
	{
		return puzzleTimer;
	}

	public void setPuzzleTimer(PuzzleTimer puzzleTimer)
	{
		this.puzzleTimer = puzzleTimer;
	}
	
	/**
	 * Loads only once; later calls do nothing while properties exist. puzzleUser must be set
	 * first. The path is home directory, separator, then file name. A missing file leaves an empty
	 * Properties and only prints the message.
	 */
	public void loadUserProperties()
	{
		if (userProperties == null)
		{
			userProperties = new Properties();
			
			try
			{
				FileInputStream inStream = new FileInputStream(
						new StringBuffer(String.valueOf(puzzleUser.getUserHomeDirectory())).append(File.separator).append(puzzleUser.getUserProperties()).toString());
				userProperties.load(inStream);
				inStream.close();
			}
			catch(FileNotFoundException fnfe)
			{
				System.out.println(fnfe.getMessage());
			}
			catch(IOException ioe)
			{
				System.out.println(ioe.getMessage());
			}
		}
	}
	
	/**
	 * Does nothing if the properties were never loaded or after discard.
	 */
	public void storeUserProperties()
	{
		if (userProperties != null)
		{
			try
			{
				FileOutputStream outStream = new FileOutputStream(
						new StringBuffer(String.valueOf(puzzleUser.getUserHomeDirectory())).append(File.separator).append(puzzleUser.getUserProperties()).toString());
				//No need to set default properties as nothing has been specified to the userProperties
				userProperties.store(outStream, null);
				outStream.close();
			}
			catch(FileNotFoundException fnfe)
			{
				System.out.println(fnfe.getMessage());
			}
			catch(IOException ioe)
			{
				System.out.println(ioe.getMessage());
			}
		}
	}
	
	/**
	 * Silently ignored until loadUserProperties has run.
	 */
	public void registerUserProperty(String key, String value)
	{
		if (userProperties != null)
		{
			userProperties.setProperty(key, value);
		}
	}
	
	//sets the property to an empty value
	public void deleteUserProperty(String key)
	{
		if (userProperties != null)
		{
			// The key stays in the file with an empty value, so getProperty returns "" rather than
			// null afterwards.
			userProperties.setProperty(key, "");
		}		
	}
		
	/**
	 * After this, store, register and delete do nothing until a user is set and the properties are
	 * loaded again.
	 */
	public void discard()
	{
		puzzleUser = null;
		puzzleTimer = null;
		userProperties = null;  
	}
	
	//this method sets it's own sequence into the list managed 
	//by the state manager
	public void setLabelSequence(List newSequence)
	{
		// Copies the elements, so later changes to the caller's list do not affect this sequence.
		currentButtonLabelSequence.clear();
		currentButtonLabelSequence.addAll(newSequence);
	}
	
	//this method exchanges the 2 elements at the specified positions
	//this is done because the blank button places itself at position i 
	//after the clicked button  goes to where the blank button was 
	public void rearrangeList(int index1, int index2)
	{
		// Both indices must be within 0..size-1, or Collections.swap throws
		// IndexOutOfBoundsException.
		Collections.swap(currentButtonLabelSequence, index1, index2);
	}
		
	//updates the saved state of the user
	public void updateUserSavedState()
	{
		// A solved puzzle is never written as a saved game.
		if (!done)
		{
			Iterator iter = currentButtonLabelSequence.iterator();
			// Capacity 3 per label fits a two-digit label plus a comma; for example [3,1,2]
			// becomes "3,1,2".
			StringBuffer buffer = new StringBuffer(currentButtonLabelSequence.size() * 3);
	
			while (iter.hasNext())
			{
				buffer.append(iter.next()).append(",");
			}
			
			// Drops the trailing comma; the sequence must be non-empty, otherwise lastIndexOf
			// returns -1 and deleteCharAt throws.
			buffer.deleteCharAt(buffer.lastIndexOf(","));
			
			//set the current order, clicks and elapsed seconds of the puzzle graph
			registerUserProperty("user_last_saved_order", buffer.toString());
			registerUserProperty("user_last_saved_clicks", String.valueOf(numberOfClicks));
			registerUserProperty("user_last_saved_time", String.valueOf(puzzleTimeElapsed));
			registerUserProperty("user_last_saved", "TRUE");
		}
	}
	
	//discards the saved state of the current user
	public void discardSavedState()
	{
		deleteUserProperty("user_last_saved_order");
		deleteUserProperty("user_last_saved_clicks");
		deleteUserProperty("user_last_saved_time");
		deleteUserProperty("user_last_saved");
	}

	public Properties getUserProperties()
	{
		return userProperties;
	}	
	
	public Locale getCurrentLocale()
	{
		return currentLocale;
	}

	public ResourceBundle getMessages()
	{
		return messages;
	}

	public void setCurrentLocale(Locale currentLocale)
	{
		this.currentLocale = currentLocale;
	}

	public void setMessages(ResourceBundle messages)
	{
		this.messages = messages;
	}

	public boolean isSaved()
	{
		return saved;
	}

	public void setSaved(boolean saved)
	{
		// Also snapshots the click count, which windowClosing compares against to detect moves
		// after the save, even when saved is set to false.
		this.saved = saved;
		clicksWhenSaved = numberOfClicks;
	}
	
	/**
	 * Counts one move and notifies listeners before the solved check, so listeners see the click
	 * before done is set.
	 */
	public void setNumberOfClicks()
	{
		long oldNum = numberOfClicks;
		
		numberOfClicks++;
		//update the state manager with the new click value
		changes.firePropertyChange("numberOfClicks", 
				(int)oldNum, (int)numberOfClicks);
		//each click is a set of a move : we can compare the order to 
		//see if the puzzle has been solved
		if (compareOrder())
		{
			done = true;
			// Fires each time the order matches, because the old and new values always differ.
			changes.firePropertyChange("done", false, true);
		}
	}
	
	//sets the clicks of a resumed game, so counting goes on from them
	public void setNumberOfClicks(long clicks)
	{
		numberOfClicks = clicks;
	}
	
	public long getNumberOfClicks()
	{
		return numberOfClicks;
	}
	
	public long getClicksWhenSaved()
	{
		return clicksWhenSaved;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		changes.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		changes.removePropertyChangeListener(l);
	}
	
	public boolean compareOrder()
	{
		// Compares the labels' text in order; a sequence of a different length never matches.
		String order = currentButtonLabelSequence.toString();
		return order.equals(origList.toString()) || order.equals(letterList.toString());
	}
	
	//find out if the puzzle is solved or unsolved
	public boolean isDone()
	{
		return done;
	}
	
	public void setDone(boolean value)
	{
		this.done = value;
	}
	
	public void setPuzzleTimeElapsed(long time)
	{
		//the seconds so far saved
		puzzleTimeElapsed = time;
	}
	
	public long getPuzzleTimeElapsed()
	{
		return puzzleTimeElapsed;
	}

	/**
	 * @return Returns the loadSavedGame.
	 */
	public boolean isLoadSavedGame()
	{
		return loadSavedGame;
	}

	/**
	 * @param loadSavedGame The loadSavedGame to set.
	 */
	public void setLoadSavedGame(boolean loadSavedGame)
	{
		this.loadSavedGame = loadSavedGame;
	}	
}
