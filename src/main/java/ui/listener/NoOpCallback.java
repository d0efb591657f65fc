/*
 * Implements OaidListener.Callback without declaring any members.
 */
package ui.listener;

import app.common.OaidListener;

public final class NoOpCallback implements OaidListener.Callback {
}
