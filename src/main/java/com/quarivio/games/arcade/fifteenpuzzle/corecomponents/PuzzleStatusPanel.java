package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleTimer;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

//main actors in this panel are the timer and
//the state manager; a usual JPanel is used as the foundation with
//labels added at appropriate locations to display
//time elapsed and number of clicks
/**
 * - this is a custom panel that displays the number of clicks and time taken so far
 */
public class PuzzleStatusPanel extends JPanel implements ActionListener,
		PropertyChangeListener
{
	/**
	 * The timer delay in milliseconds, so each tick of actionPerformed counts as one elapsed
	 * second.
	 */
	private static int DELAY_FOR_A_SECOND = 1000;

	PuzzleStateManager stateManager;
	
	PuzzleTimer timer;
	
	JLabel timeLabel;
	
	private long timeElapsed;
	
	private long numberOfClicks;

	JLabel clickLabel;

	public PuzzleStatusPanel()
	{
		super();
	}
	
	public PuzzleStatusPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}
	
	/**
	 * Stops and drops a timer left by an earlier call so two timers never tick this panel, then
	 * starts fresh. For a saved game only the click count is restored and time restarts at zero.
	 */
	public void initialize(PuzzleStateManager stateManager)
	{
		if (timer != null && timer.isRunning())
		{
			timer.removeActionListener(this);
			timer.stop();
			timer = null;
		}
		
		this.stateManager = stateManager;
		// Each call adds a registration, so this panel receives every click event from the manager
		// it is given.
		stateManager.addPropertyChangeListener(this);		
		timeElapsed = numberOfClicks = 0;
				
		setLayout(new FlowLayout());
		if (stateManager.isLoadSavedGame())
		{
			// The saved clicks must be present and numeric, otherwise Long.parseLong throws
			// NumberFormatException.
			numberOfClicks = (int)Long.parseLong(stateManager.getUserProperties().getProperty("user_last_saved_clicks"));
			clickLabel = new JLabel(new StringBuffer("Number of clicks: ").append(numberOfClicks).toString());
		}
		else
		{
			clickLabel = new JLabel("Number of clicks: 0");
		}
		timeLabel = new JLabel("Time: 00:00:00");
		timer = new PuzzleTimer(PuzzleStatusPanel.DELAY_FOR_A_SECOND, this);
		timer.start();
		setLayout(new BorderLayout());
		add(clickLabel, BorderLayout.WEST);
		add(timeLabel, BorderLayout.EAST);
		setVisible(true);
		repaint();
	}
	
	/**
	 * One call per timer tick, so the count is in seconds; it is pushed to the state manager so
	 * that it always holds the current elapsed time.
	 */
	public void actionPerformed(ActionEvent aEvent)
	{
		//increment timeElapsed in seconds
		timeElapsed++;
		timeLabel.setText(new StringBuffer("Time: ").append(PuzzleUtilities.getTimeString(timeElapsed)).toString());
		stateManager.setPuzzleTimeElapsed(timeElapsed);
		repaint();
	}
	
	/**
	 * The count is kept locally and increased by one per event rather than read from the event;
	 * "done" and other events are ignored.
	 */
	public void propertyChange(PropertyChangeEvent propEvent)
	{
		if (propEvent.getPropertyName().equals("numberOfClicks"))
		{
			numberOfClicks++;
			clickLabel.setText(new StringBuffer("Number of clicks: ").append(numberOfClicks).toString());
			repaint();
		}
	}

	/**
	 * Leaves the listener attached to the old timer; only initialize builds a new one.
	 */
	public void stopTimer()
	{
		if (timer != null && timer.isRunning())
		{
			timer.stop();
			timer = null;
		}
	}
}
