/*
 * User profile fields that the test fills from JSON through Gson. Every field is read-only except
 * the preferred workout mode, whose setter lets it be replaced after loading.
 */
package us.obvetra.app.profile.api.models.response.fetchUser;

public class FetchUserModel {
    private String email;
    private String firstName;
    private String lastName;
    private String unitsText;
    private String preferredWorkoutMode;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUnitsText() {
        return unitsText;
    }

    public String getPreferredWorkoutMode() {
        return preferredWorkoutMode;
    }

    public void setPreferredWorkoutMode(String preferredWorkoutMode) {
        this.preferredWorkoutMode = preferredWorkoutMode;
    }
}
