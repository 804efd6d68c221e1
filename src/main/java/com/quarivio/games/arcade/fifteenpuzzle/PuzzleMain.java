/*
 * Starts the game by building one shared PuzzleStateManager, trying the platform look and feel,
 * and asking for a screen name. It then sets up that user's properties file, locale and message
 * bundle, decides whether a saved game should be reloaded, and hands the manager to a new
 * PuzzleFrame. The order in start matters: getUser must run before initialize, because initialize
 * reads user_last_saved from the properties that getUser loads. Every piece of user state goes
 * into the one manager, which the frame and its panels later read.
 */
package com.quarivio.games.arcade.fifteenpuzzle;

import com.quarivio.games.arcade.fifteenpuzzle.corecomponents.PuzzleFrame;
import com.quarivio.games.arcade.fifteenpuzzle.corecomponents.PuzzleMenu;
import com.quarivio.games.arcade.fifteenpuzzle.corecomponents.PuzzleMenuBar;
import com.quarivio.games.arcade.fifteenpuzzle.corecomponents.PuzzleOptionPane;
import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;
import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

public class PuzzleMain {

    PuzzleFrame puzzleFrame;
    PuzzleMenuBar menuBar;
    PuzzleMenu menu;
    PuzzleStateManager stateManager;
    PuzzleUser user;
    /**
     * Bundle for the chosen locale, also handed to the manager so the frame can read its title
     * text from it.
     */
    ResourceBundle messages;
    Locale currentLocale;

    private void start() {
        stateManager = new PuzzleStateManager();
        try {
            // If the system look and feel cannot be set, the failure is swallowed and Swing keeps
            // its default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // OK
        }
        getUser();
        initialize();
    }

    /**
     * Starts every user as Anonymous and then branches on the dialog result. Any non-null name,
     * even an empty one, gets a file under the home directory; a cancel gets a temporary file
     * instead. Returns the same object that is stored in the user field.
     */
    private PuzzleUser getUser() {
        user = new PuzzleUser();
        user.setUserName("Anonymous");
        boolean newUser = false;

        // showInputDialog returns null when the dialog is cancelled or closed, which sends control
        // to the anonymous branch.
        String userName = PuzzleOptionPane.showInputDialog(null, "Please enter your screen name: ", "Screen Name", PuzzleOptionPane.INFORMATION_MESSAGE);

        if (userName != null) {
            user.setUserName(userName);
            user.setUserHomeDirectory(System.getProperty("user.home"));
            // For the name player and home /home/x, the path is /home/x/15puzzleplayer.properties.
            // Only the file name is stored on the user, while the home directory is set
            // separately.
            File userFile = new File(new StringBuffer(String.valueOf(System.getProperty("user.home"))).append(File.separator)
                    .append("15puzzle").append(userName).append(".properties").toString());
            try {
                // A missing file marks a new user, so defaults are written below; an existing file
                // keeps its stored values.
                if (!userFile.exists()) {
                    userFile.createNewFile();
                    newUser = true;
                }
                user.setUserProperties(userFile.getName());
            } catch (IOException ioe) {
                System.out.println(ioe.getMessage());
            }
        } else {
            userName = "Anonymous";
            user.setUserName(userName);
            newUser = true;

            try {
                File userFile = File.createTempFile(new StringBuffer(String.valueOf(System.getProperty("user.home")))
                    .append(File.separator).append(userName).toString(), ".properties");
                // The temporary file is deleted when the JVM exits, so an anonymous player's
                // properties do not carry over to the next run.
                userFile.deleteOnExit();
                user.setUserHomeDirectory(userFile.getParent());
                user.setUserProperties(userFile.getName());
            } catch (Exception ioe) {
                System.out.println(ioe.getMessage());
            }
        }
        stateManager.setPuzzleUser(user);
        // Loading comes after setPuzzleUser, so the manager already holds this user when it loads.
        stateManager.loadUserProperties();
        // Defaults are set only for new users and only after loading: English/US locale, zero
        // points, no saved game, an empty saved order and label preference 0.
        if (newUser) {
            stateManager.getUserProperties().setProperty("user_name", userName);
            stateManager.getUserProperties().setProperty("user_language", "en");
            stateManager.getUserProperties().setProperty("user_locale", "US");         // stock locale items
            stateManager.getUserProperties().setProperty("user_total_points", "0");
            stateManager.getUserProperties().setProperty("user_last_saved", "false");
            stateManager.getUserProperties().setProperty("user_last_saved_order", "");
            stateManager.getUserProperties().setProperty("user_label_preference", "0");
        }

        // Get the default locale from the properties, or load default
        if (user.getUserName().equals("Anonymous")) {
            currentLocale = new Locale("en", "US");
        } else {
            currentLocale = new Locale(stateManager.getUserProperties().getProperty("user_language"), stateManager.getUserProperties().getProperty("user_locale"));
        }
        // ResourceBundle.getBundle throws MissingResourceException if no Labels bundle exists for
        // this locale or its fallbacks.
        messages = ResourceBundle.getBundle("com/quarivio/games/arcade/fifteenpuzzle/properties/Labels", currentLocale);

        stateManager.setMessages(messages);
        stateManager.setCurrentLocale(currentLocale);

        return user;
    }

    /**
     * The player is asked only when user_last_saved equals exactly TRUE, case included. A NO
     * answer clears loadSavedGame, and any other result sets it, including -3 when no dialog was
     * shown.
     */
    private void initialize() {

        int option = -5;

        if (stateManager.getUserProperties().getProperty("user_last_saved").equals("TRUE")) {
            option = askAboutLoadingLastSavedGame();
            if (option == PuzzleOptionPane.NO_OPTION) {
                stateManager.setLoadSavedGame(false);
            } else {
                stateManager.setLoadSavedGame(true);
            }
        }
        puzzleFrame = new PuzzleFrame(stateManager);
        puzzleFrame.initialize();
    }

    /**
     * The dialog is shown only when both counts are 0 or the current count is above the count at
     * save time. For example, 5 clicks against 3 asks; 3 against 3 returns -3, which initialize
     * treats like yes.
     */
    private int askAboutLoadingLastSavedGame() {
        int choice = -3;
        if (((stateManager.getNumberOfClicks() == 0) && (stateManager.getClicksWhenSaved() == 0)) || (stateManager.getNumberOfClicks() > stateManager.getClicksWhenSaved())) {
            choice = PuzzleOptionPane.showConfirmDialog(null, "Would you like to continue the previously saved game? ", "Open saved game?", PuzzleOptionPane.YES_NO_OPTION, PuzzleOptionPane.QUESTION_MESSAGE);
        }
        return choice;
    }

    public static void main(String[] args) {
        PuzzleMain mainApp = new PuzzleMain();
        mainApp.start();
    }
}
