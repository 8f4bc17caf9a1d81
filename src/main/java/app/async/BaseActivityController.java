/*
 * Abstract base that adds nothing to MainTabActivity for MainActivityController to extend.
 */
package app.async;

public abstract class BaseActivityController extends MainTabActivity {

}
