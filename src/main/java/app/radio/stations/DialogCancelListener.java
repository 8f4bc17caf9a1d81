/*
 * Reacts to a dialog being cancelled by clearing the dialog reference its owner holds. The kind
 * code picks the type the stored owner is cast to, so a kind and owner that don't match end in a
 * ClassCastException.
 */
package app.radio.stations;

import android.content.DialogInterface;

import callbacks.DialogOwner;

public final class DialogCancelListener
	implements DialogInterface.OnCancelListener
{
	public final Object owner;

	public final int kind;

	public DialogCancelListener(int kind, Object owner)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		switch (this.kind)
		{
			case 0:
				{
					DialogTask task = (DialogTask) owner;
					try
					{
						dialog.dismiss();
					}
					catch (Exception e)
					{
						// ignored
					}
					finally
					{
						// Runs in finally so the owner's reference is cleared even when dismiss
						// throws.
						task.owner.dialog = null;
					}
					break;
				}
			case 1:
				{
					DialogOwner dialogOwner = (DialogOwner) owner;
					MainController ctrl = (MainController) dialogOwner.controller;
					ctrl.sleepDialog = null;
					ctrl.onDialogClosed();
					break;
				}
			default:
				{
					WifiOnlyConfirmation task = (WifiOnlyConfirmation) this.owner;
					task.dialog = null;
					break;
				}
		}
	}
}
