package compat;

import activity.IActivity;

/**
 * 请使用activity包下的IActivity
 */

@Deprecated
public interface LegacyInterface extends IActivity {

}
