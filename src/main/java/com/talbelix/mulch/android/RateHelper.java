package com.talbelix.mulch.android;

import com.talbelix.core.Session;

/**
 * Android version of Session, used for tracking how many times app is started
 * in order to prompt user to rate.
 * @see com.talbelix.core.Session
 */

public final class RateHelper extends Session {

}
