/*
 * Checks the game's rules directly on the label generators, the controller, the time formatter and
 * the state manager, without opening a window. Each test builds its own objects, but the
 * controller's gap is set through a static call before `replaceBlankButton` is used. The save test
 * points a user at a temporary folder, writes the game into that user's properties file and reads
 * the file back.
 */
package com.quarivio.games.arcade.fifteenpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quarivio.games.arcade.fifteenpuzzle.corecomponents.PuzzleButton;
import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;
import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleUser;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleAlgorithm1LabelGenerator;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleController;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleLabelFactory;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the game rests on: solvable boards, moves beside the gap only, the time string,
 * the solved order, and saving and discarding a game.
 */
public class PuzzleRulesTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void generatedBoardsAreSolvable() {
        // Alternates the two generators by the parity of n, so each one is checked on 200 boards.
        for (int n = 0; n < 400; n++) {
            List labels = n % 2 == 0 ? PuzzleLabelFactory.getLabelGenerator(PuzzleLabelFactory.NUMERIC_LABELS).generateLabels()
                    : new PuzzleAlgorithm1LabelGenerator().generateLabels();
            // Sixteen distinct labels, one of which must be 16, the value the loop below treats as
            // the gap.
            assertEquals(16, new HashSet(labels).size());
            // For an even width a board is solvable when the inversions among the tiles plus the
            // gap's row, counted from the bottom, are odd.
            int inversions = 0;
            for (int i = 0; i < 16; i++) {
                for (int j = i + 1; j < 16; j++) {
                    int a = (Integer) labels.get(i);
                    int b = (Integer) labels.get(j);
                    // The gap, 16, takes no part in the count.
                    inversions += (a != 16 && b != 16 && a > b) ? 1 : 0;
                }
            }
            // indexOf(16)/4 is the gap's row from the top (0 to 3), so 4 minus it is the row from
            // the bottom (1 to 4). For the solved board, inversions are 0 and the gap is at index
            // 15, giving 0 + 4 - 3 = 1, which is odd. The board is printed if the check fails.
            assertEquals(labels.toString(), 1, (inversions + 4 - labels.indexOf(16) / 4) % 2);
        }
    }

    @Test
    public void onlyATileBesideTheGapMoves() {
        // The tiles are laid out row by row: index i is at row i/4 and column i%4, so tiles[9] is
        // at row 2, column 1.
        PuzzleButton[] tiles = new PuzzleButton[16];
        for (int i = 0; i < 16; i++) {
            tiles[i] = new PuzzleButton(String.valueOf(i + 1));
            tiles[i].setXPos(i / 4);
            tiles[i].setYPos(i % 4);
        }
        // The gap is at index 5, which is row 1, column 1.
        PuzzleController.setBlankButton(tiles[5]);
        // diagonal, two columns away, two rows away, and the gap itself
        for (int i : new int[] {0, 7, 13, 5}) {
            // A refused move returns the clicked tile unchanged.
            assertSame(tiles[i], PuzzleController.replaceBlankButton(tiles[i]));
        }
        // tiles[9] is directly below the gap. The call returns the old gap button, which now shows
        // the clicked tile's text "10", and the clicked tile becomes the hidden gap.
        assertSame(tiles[5], PuzzleController.replaceBlankButton(tiles[9]));
        assertEquals("10", tiles[5].getText());
        assertFalse(tiles[9].isVisible());
        // The position is row*4 + column, here 2*4 + 1 = 9.
        assertEquals(9, PuzzleController.getAbsoluteButtonPosition(tiles[9]));
    }

    @Test
    public void timeStringIsHoursMinutesSeconds() {
        assertEquals("00:00:00", PuzzleUtilities.getTimeString(0));
        // 3725 s is 3600 s (1 h) plus 120 s (2 min) plus 5 s.
        assertEquals("01:02:05", PuzzleUtilities.getTimeString(3725));
        // 360000 s is 100 hours; the hours field grows past two digits.
        assertEquals("100:00:00", PuzzleUtilities.getTimeString(360000));
    }

    @Test
    public void solvedOrderIsNumbersOrTextOrLettersInOrder() {
        PuzzleStateManager manager = new PuzzleStateManager();
        List numbers = new ArrayList();
        List text = new ArrayList();
        List letters = new ArrayList();
        for (int i = 1; i <= 16; i++) {
            numbers.add(i);
            text.add(String.valueOf(i));
            letters.add(String.valueOf((char) ('a' + i - 1)));
        }
        for (List solved : new List[] {numbers, text, letters}) {
            manager.setLabelSequence(solved);
            assertTrue(solved.toString(), manager.compareOrder());
            // Swaps the last two entries, which breaks the solved order in each of the three
            // kinds.
            manager.rearrangeList(14, 15);
            assertFalse(solved.toString(), manager.compareOrder());
        }
        manager.setLabelSequence(new ArrayList());
        // An empty sequence does not count as solved.
        assertFalse(manager.compareOrder());
    }

    @Test
    public void gameIsSavedUnlessSolvedAndDiscardedToBlanks() throws Exception {
        PuzzleUser user = new PuzzleUser();
        // The properties file is created empty in the temporary folder and passed by name only,
        // with the folder set separately.
        user.setUserHomeDirectory(home.getRoot().getPath());
        user.setUserProperties(home.newFile("15puzzlebob.properties").getName());
        PuzzleStateManager manager = new PuzzleStateManager();
        manager.setPuzzleUser(user);
        manager.loadUserProperties();
        manager.setLabelSequence(Arrays.asList(3, 1, 2));
        // Swaps the first and last entries: [3, 1, 2] becomes [2, 1, 3].
        manager.rearrangeList(0, 2);
        // The no-argument call counts a single click, which is saved below as "1".
        manager.setNumberOfClicks();
        manager.updateUserSavedState();
        manager.storeUserProperties();
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home.getRoot(), "15puzzlebob.properties"))) {
            saved.load(in);
        }
        assertEquals("2,1,3", saved.getProperty("user_last_saved_order"));
        assertEquals("1", saved.getProperty("user_last_saved_clicks"));
        assertEquals("TRUE", saved.getProperty("user_last_saved"));

        // Once the game is marked done, updating the saved state leaves the earlier order "2,1,3"
        // in place instead of writing the solved 1,2,3.
        manager.setDone(true);
        manager.setLabelSequence(Arrays.asList(1, 2, 3));
        manager.updateUserSavedState();
        assertEquals("2,1,3", manager.getUserProperties().getProperty("user_last_saved_order"));

        // Discarding blanks all four keys to empty strings rather than removing them.
        manager.discardSavedState();
        for (String key : new String[] {"user_last_saved_order", "user_last_saved_clicks", "user_last_saved_time", "user_last_saved"}) {
            assertEquals(key, "", manager.getUserProperties().getProperty(key));
        }
    }
}
