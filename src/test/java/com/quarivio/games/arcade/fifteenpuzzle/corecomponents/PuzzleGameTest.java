/*
 * Plays the whole game through `PuzzleMain.main` with `user.home` pointed at a temporary folder,
 * so each player's file `15puzzle<name>.properties` lands there. Game dialogs are modal, so each
 * answer is started on a background thread before the action that opens the dialog. That thread
 * polls the open windows for a `JOptionPane` whose message begins with the expected text. Clicks
 * and menu choices are queued on the event thread, and `sync` waits for them before the board is
 * read. The board is read from the frame's panel in row-major order, with the single invisible
 * tile as the gap. `player` writes a player's file ahead of a test, `saved` reads it back, and
 * every game frame is disposed after each test.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarivio.games.arcade.fifteenpuzzle.PuzzleMain;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Each thing the game offers, played through PuzzleMain as a player starts it, with every dialog
 * answered from another thread. Needs a display (Xvfb).
 */
public class PuzzleGameTest {

    /**
     * Boxed as Integer so that `answer` takes them as the option chosen rather than as text to
     * type.
     */
    static final Integer YES = JOptionPane.YES_OPTION;
    static final Integer NO = JOptionPane.NO_OPTION;
    /**
     * Start of the question asked on Exit and on the close box.
     */
    static final String LATER = "Would you like to continue the current game later?";

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /**
     * Bounds each test so that an unanswered modal dialog cannot hang the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    @Before
    public void setHome() {
        // Set before each start, so the game writes its file into the temporary folder where
        // `saved` reads it.
        System.setProperty("user.home", home.getRoot().getPath());
    }

    @After
    public void closeFrames() {
        // Disposed frames are no longer displayable, which is how `start` skips them in later
        // starts within the same test.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof PuzzleFrame) {
                frame.dispose();
            }
        }
    }

    @Test
    public void namedPlayerGetsTitledShuffledBoard() throws Exception {
        PuzzleFrame frame = start("alice", null);
        assertEquals("The 15 Puzzle: alice", frame.getTitle());
        String[] labels = order(frame).split(",");
        // Sorts the labels numerically, since a plain string sort would put "10" before "2".
        Arrays.sort(labels, Comparator.comparing(Integer::valueOf));
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16]", Arrays.toString(labels));
        // The hidden gap tile still carries the text "16".
        assertEquals("16", tile(frame, gap(frame)).getText());
        assertEquals("Number of clicks: 0", frame.statusPanel.clickLabel.getText());
        assertEquals("Time: 00:00:00", frame.statusPanel.timeLabel.getText());
        assertTrue(new File(home.getRoot(), "15puzzlealice.properties").exists());
    }

    @Test
    public void anonymousPlayerHasNoSaveAndPrintsNothing() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured so the test can prove the anonymous game prints nothing.
        System.setOut(new PrintStream(printed));
        try {
            PuzzleFrame frame = start(null, null);
            assertEquals("The 15 Puzzle: Anonymous", frame.getTitle());
            List items = new ArrayList();
            // Only game menu items are counted; any other components in the menu are skipped.
            for (Component item : frame.menuBar.getMenu(0).getMenuComponents()) {
                if (item instanceof PuzzleMenuItem) {
                    items.add(((PuzzleMenuItem) item).getText());
                }
            }
            assertEquals("[New, Exit]", items.toString());
            choose(frame, "Exit");
            assertTrue(answer(LATER, NO).get());
            sync();
        } finally {
            System.setOut(out);
        }
        // Checked after System.out is restored, so a failure message is still printed normally.
        assertEquals("", printed.toString());
    }

    @Test
    public void tileNextToTheGapMovesAndOthersDoNot() throws Exception {
        PuzzleFrame frame = start("alice", null);
        int gap = gap(frame);
        // (gap + 8) % 16 is the tile two rows away in the same column (for a gap at 5 it is 13).
        // It is never beside the gap, so neither the gap nor the click count may change.
        click(frame, (gap + 8) % 16);
        assertEquals(gap, gap(frame));
        assertEquals("Number of clicks: 0", frame.statusPanel.clickLabel.getText());

        // `below` always names a tile next to the gap, so this click must move it.
        String moved = tile(frame, below(gap)).getText();
        click(frame, below(gap));
        assertEquals(below(gap), gap(frame));
        assertEquals(moved, tile(frame, gap).getText());
        assertEquals("Number of clicks: 1", frame.statusPanel.clickLabel.getText());
    }

    @Test
    public void statusLineCountsTheSeconds() throws Exception {
        PuzzleFrame frame = start("alice", null);
        JLabel time = frame.statusPanel.timeLabel;
        // Polls for up to 50 × 100 ms, about 5 s, until the clock leaves zero, then expects
        // exactly one second.
        for (int i = 0; i < 50 && time.getText().equals("Time: 00:00:00"); i++) {
            Thread.sleep(100);
        }
        assertEquals("Time: 00:00:01", time.getText());
    }

    @Test
    public void resumedBoardsOfNumbersAndLettersAreSolved() throws Exception {
        // In both boards only the last two tiles are swapped, and the gap sits at index 14.
        // Clicking index 15 slides the last tile left and solves the board. The letters board is
        // stored with label preference "1" and the numbers board with "0".
        for (String order : new String[] {"1,2,3,4,5,6,7,8,9,10,11,12,13,14,16,15", "a,b,c,d,e,f,g,h,i,j,k,l,m,n,p,o"}) {
            player("solver", order.startsWith("a") ? "1" : "0", order, "5");
            PuzzleFrame frame = start("solver", YES);
            // The click is queued first, and `answer` then polls until the solved message appears.
            SwingUtilities.invokeLater(() -> tile(frame, 15).doClick(0));
            assertTrue(order, answer("You have done it!!", YES).get());
            sync();
            // Once solved, the timer is cleared and every tile is disabled.
            assertNull(frame.statusPanel.timer);
            for (Component tile : frame.panel.getComponents()) {
                assertFalse(tile.isEnabled());
            }
            // Disposes this frame so that the next round's `start` finds the new one.
            closeFrames();
        }
    }

    @Test
    public void solvedAfterNewShowsItsMessageOnce() throws Exception {
        PuzzleFrame frame = start("alice", null);
        choose(frame, "New");
        sync();
        List solved = new ArrayList();
        for (int i = 1; i <= 16; i++) {
            solved.add(i);
        }
        // The solved order is put in directly, and the click count update queued next is what runs
        // the solved check.
        frame.stateManager.setLabelSequence(solved);
        SwingUtilities.invokeLater(() -> frame.stateManager.setNumberOfClicks());
        assertTrue(answer("You have done it!!", YES).get());
        sync();
        // After that one answer and a sync, no second copy of the message is showing.
        assertNull(dialog("You have done it!!"));
    }

    @Test
    public void newDiscardsTheSavedGameAndStartsAtZero() throws Exception {
        PuzzleFrame frame = start("alice", null);
        click(frame, below(gap(frame)));
        PuzzlePanel old = frame.panel;
        choose(frame, "New");
        sync();
        // New builds a fresh panel instead of reshuffling the old one.
        assertNotSame(old, frame.panel);
        assertEquals("Number of clicks: 0", frame.statusPanel.clickLabel.getText());
        assertEquals("Time: 00:00:00", frame.statusPanel.timeLabel.getText());
        assertEquals(0, frame.stateManager.getNumberOfClicks());
        // Starting a new game blanks the saved flag in the player's file.
        assertEquals("", saved("alice").getProperty("user_last_saved"));
    }

    @Test
    public void saveWritesTheCurrentOrderAndClicks() throws Exception {
        PuzzleFrame frame = start("alice", null);
        click(frame, below(gap(frame)));
        // Clicks the tile beside the gap in the same row: the right-hand one when the gap is in
        // the first column (gap % 4 == 0), otherwise the left-hand one.
        click(frame, gap(frame) % 4 == 0 ? gap(frame) + 1 : gap(frame) - 1);
        choose(frame, "Save");
        sync();
        assertEquals(order(frame), saved("alice").getProperty("user_last_saved_order"));
        assertEquals("2", saved("alice").getProperty("user_last_saved_clicks"));
    }

    @Test
    public void exitKeepsOrDiscardsTheGameAndWritesTheFile() throws Exception {
        // "yes" answers YES on exit and "no" answers NO. "saved" saves after one move, moves again
        // and answers NO, yet its file is expected to hold the board as it was at exit, flagged
        // TRUE.
        for (String name : new String[] {"yes", "no", "saved"}) {
            PuzzleFrame frame = start(name, null);
            click(frame, below(gap(frame)));
            if (name.equals("saved")) {
                choose(frame, "Save");
                click(frame, below(gap(frame)));
            }
            String order = order(frame);
            choose(frame, "Exit");
            assertTrue(answer(LATER, name.equals("yes") ? YES : NO).get());
            sync();
            // Exit disposes the frame.
            assertFalse(frame.isDisplayable());
            Properties saved = saved(name);
            assertEquals(name, saved.getProperty("user_name"));
            // A new player's file gets the numeric label preference "0".
            assertEquals("0", saved.getProperty("user_label_preference"));
            assertEquals(name.equals("no") ? "" : order, saved.getProperty("user_last_saved_order"));
            assertEquals(name.equals("no") ? "" : "TRUE", saved.getProperty("user_last_saved"));
        }
    }

    @Test
    public void closeBoxSavesLikeExitAndEndsTheProgram() throws Exception {
        PuzzleFrame frame = start("alice", null);
        click(frame, below(gap(frame)));
        String order = order(frame);
        assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
        // Calls the first window listener directly instead of sending the event through the frame.
        // That way the frame's own close handling, which under EXIT_ON_CLOSE would end the JVM,
        // does not run.
        SwingUtilities.invokeLater(() -> frame.getWindowListeners()[0].windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertTrue(answer(LATER, YES).get());
        sync();
        assertEquals(order, saved("alice").getProperty("user_last_saved_order"));
        assertEquals("1", saved("alice").getProperty("user_last_saved_clicks"));
    }

    @Test
    public void resumeBringsBackOrderAndClicksOrGivesNewBoard() throws Exception {
        // The gap is at index 11 and index 10 holds tile 11, so clicking index 10 moves it. The
        // count goes from the resumed 3 to 4.
        String order = "1,2,3,4,5,6,7,8,9,10,11,16,13,14,15,12";
        player("alice", "0", order, "3");
        PuzzleFrame frame = start("alice", YES);
        assertEquals(order, order(frame));
        assertEquals("Number of clicks: 3", frame.statusPanel.clickLabel.getText());
        click(frame, 10);
        choose(frame, "Save");
        sync();
        assertEquals("Number of clicks: 4", frame.statusPanel.clickLabel.getText());
        assertEquals("4", saved("alice").getProperty("user_last_saved_clicks"));
        closeFrames();

        player("bob", "0", order, "3");
        // Answering NO to the resume question gives a fresh board and a count of zero.
        frame = start("bob", NO);
        assertNotEquals(order, order(frame));
        assertEquals("Number of clicks: 0", frame.statusPanel.clickLabel.getText());
    }

    @Test
    public void labelPreferenceGivesLettersOrNumbers() throws Exception {
        // With no saved order, the file's flag is "false`", so no resume question is asked and
        // `start` gets null for it.
        player("letters", "1", "", "");
        PuzzleFrame frame = start("letters", null);
        List labels = new ArrayList();
        for (int i = 0; i < 16; i++) {
            labels.add(tile(frame, i).getText());
        }
        Collections.sort(labels);
        assertEquals("[a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p]", labels.toString());
        // With letters, the gap carries the last letter, "p".
        assertEquals("p", tile(frame, gap(frame)).getText());
        closeFrames();

        // A blank preference falls back to numbers and is written back to the file as "0".
        player("blank", " ", "", "");
        frame = start("blank", null);
        assertEquals("16", tile(frame, gap(frame)).getText());
        assertEquals("0", frame.stateManager.getUserProperties().getProperty("user_label_preference"));
    }

    @Test
    public void aboutShowsVersionPictureAndCredit() throws Exception {
        PuzzleFrame frame = start("alice", null);
        choose(frame, "About...");
        sync();
        JDialog info = null;
        for (Window window : Window.getWindows()) {
            // The About dialog is found by its title "Info" among the showing windows.
            if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getTitle().equals("Info")) {
                info = (JDialog) window;
            }
        }
        assertTrue(((JLabel) info.getContentPane().getComponent(0)).getText().contains("The 15 Puzzle  -  v1.4"));
        // Its content pane holds, in order, the version text, a picture 100 pixels wide and the
        // credit text.
        assertEquals(100, ((JLabel) info.getContentPane().getComponent(1)).getIcon().getIconWidth());
        assertTrue(((JLabel) info.getContentPane().getComponent(2)).getText().contains("Copyleft"));
        info.dispose();
    }

    @Test
    public void howToPlayAndPreferencesShowTheComingUpNotice() throws Exception {
        PuzzleFrame frame = start("alice", null);
        for (String item : new String[] {"How to play", "Preferences"}) {
            choose(frame, item);
            // Both items show the same notice, which is answered with YES.
            assertTrue(item, answer("This feature is coming up in version 2.0!", YES).get());
        }
    }

    /** Starts the game as a player does, answering the screen name and, if given, the saved game question. */
    private PuzzleFrame start(String name, Integer resume) throws Exception {
        // Both answers start polling before `main` runs, because `main` blocks while the modal
        // dialogs are open. The resume question is answered only when a reply is given.
        FutureTask<Boolean> screenName = answer("Please enter your screen name", name);
        FutureTask<Boolean> resumed = resume == null ? null : answer("Would you like to continue the previously saved game?", resume);
        PuzzleMain.main(new String[0]);
        assertTrue(screenName.get());
        assertTrue(resumed == null || resumed.get());
        // Returns the first game frame that is still displayable, skipping those disposed earlier
        // in the same test.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof PuzzleFrame && frame.isDisplayable()) {
                return (PuzzleFrame) frame;
            }
        }
        return null;
    }

    /**
     * Answers, from another thread, the next dialog whose message starts with the text: a String is
     * typed in and confirmed, null cancels, an Integer is the option chosen. Gives false when none came.
     */
    static FutureTask<Boolean> answer(String message, Object value) {
        FutureTask<Boolean> task = new FutureTask<>(() -> {
            JDialog dialog = null;
            // Polls up to 200 times, 50 ms apart (about 10 s). Until a dialog is found it keeps
            // looking; once found, it sends the answer again on each pass while the dialog is
            // showing and stops as soon as it closes.
            for (int i = 0; i < 200 && (dialog == null || dialog.isShowing()); i++) {
                JDialog found = dialog(message);
                if (found != null) {
                    dialog = found;
                    // The option pane is the first component of the content pane, the same thing
                    // `dialog` checks.
                    JOptionPane pane = (JOptionPane) found.getContentPane().getComponent(0);
                    // The answer is set on the event thread, and setting the pane's value closes
                    // its dialog.
                    SwingUtilities.invokeLater(() -> {
                        if (value instanceof String) {
                            // The typed text is stored before the value, so it is what the input
                            // dialog returns once closed.
                            pane.setInputValue(value);
                        }
                        // An Integer is used as the chosen option, a String confirms with
                        // OK_OPTION and null cancels with CANCEL_OPTION.
                        pane.setValue(value instanceof Integer ? value : value == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
                    });
                }
                Thread.sleep(50);
            }
            return dialog != null;
        });
        new Thread(task).start();
        return task;
    }

    static JDialog dialog(String message) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponentCount() > 0) {
                Component pane = ((JDialog) window).getContentPane().getComponent(0);
                // String.valueOf lets a non-String message be matched by its text.
                if (pane instanceof JOptionPane && String.valueOf(((JOptionPane) pane).getMessage()).startsWith(message)) {
                    return (JDialog) window;
                }
            }
        }
        return null;
    }

    /** Chooses the menu item with this text later on the event thread, as a player's click does. */
    static void choose(PuzzleFrame frame, String text) {
        // Every menu is searched, and each item with this text is queued for a click. The caller
        // must `sync` or `answer` before relying on the result.
        for (int m = 0; m < frame.menuBar.getMenuCount(); m++) {
            for (Component item : frame.menuBar.getMenu(m).getMenuComponents()) {
                if (item instanceof PuzzleMenuItem && ((PuzzleMenuItem) item).getText().equals(text)) {
                    SwingUtilities.invokeLater(() -> ((PuzzleMenuItem) item).doClick(0));
                }
            }
        }
    }

    static void click(PuzzleFrame frame, int index) throws Exception {
        // Queued and then waited for, so the move is done before the board is read.
        SwingUtilities.invokeLater(() -> tile(frame, index).doClick(0));
        sync();
    }

    /** Waits until the event thread has handled what is queued; a modal dialog's own loop also does. */
    static void sync() throws Exception {
        // Because the empty task runs after everything queued before it, returning means all
        // earlier events have been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static PuzzleButton tile(PuzzleFrame frame, int index) {
        // Panel components are in row-major order, so the index is row*4 + column.
        return (PuzzleButton) frame.panel.getComponent(index);
    }

    static int gap(PuzzleFrame frame) {
        for (int i = 0; i < 16; i++) {
            // The gap is the one hidden tile; -1 means no tile is hidden.
            if (!tile(frame, i).isVisible()) {
                return i;
            }
        }
        return -1;
    }

    /** The tile in the same column a row down, or a row up from the last row: always the gap's neighbour. */
    static int below(int index) {
        // For example, index 2 gives 6, and index 13, in the last row, gives 9.
        return index < 12 ? index + 4 : index - 4;
    }

    /** The board as it is shown, with 16 for the gap, in the form of "user_last_saved_order". */
    static String order(PuzzleFrame frame) {
        StringBuffer order = new StringBuffer();
        int gap = gap(frame);
        for (int i = 0; i < 16; i++) {
            // The gap is written as "16" whatever text its hidden button carries.
            order.append(i == 0 ? "" : ",").append(i == gap ? "16" : tile(frame, i).getText());
        }
        return order.toString();
    }

    private void player(String name, String labels, String order, String clicks) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("user_name", name);
        properties.setProperty("user_language", "en");
        properties.setProperty("user_locale", "US");
        properties.setProperty("user_label_preference", labels);
        // The flag is "false" when there is no order and "TRUE" otherwise, matching what the game
        // itself writes.
        properties.setProperty("user_last_saved", order.isEmpty() ? "false" : "TRUE");
        properties.setProperty("user_last_saved_order", order);
        properties.setProperty("user_last_saved_clicks", clicks);
        try (FileOutputStream out = new FileOutputStream(new File(home.getRoot(), "15puzzle" + name + ".properties"))) {
            properties.store(out, null);
        }
    }

    private Properties saved(String name) throws IOException {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home.getRoot(), "15puzzle" + name + ".properties"))) {
            properties.load(in);
        }
        return properties;
    }
}
