// Stand-in for the support library's CheckBoxPreference, over the framework's.
package android.support.v7.preference;

public class CheckBoxPreference extends Preference {

    CheckBoxPreference(android.preference.CheckBoxPreference preference) {
        super(preference);
    }
}
