/*
 * Named map from text keys to translated strings, saved and reloaded as a whole.
 */
package us.obvetra.app.welcome.api.models;

import java.util.HashMap;

public class TranslateModel extends HashMap<String, String> {
}
