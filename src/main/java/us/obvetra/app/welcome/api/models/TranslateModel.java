package us.obvetra.app.welcome.api.models;

import java.util.HashMap;

/**
 * The app's translated texts, key to text.
 */
public class TranslateModel extends HashMap<String, String> {
}
