/*
 * Handles the action button of a list-mode row. It reads the row position from the tag the adapter
 * put on the row view. Then, depending on the item's transfer and receive states, it either sends
 * an accept request at once or builds a HelperDialog whose buttons get DialogButtonListeners
 * carrying that position.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.Button;

import com.rennonix.R;
import com.rennonix.model.KuoKe;
import com.rennonix.net.ViewUtil;
import com.rennonix.view.HelperDialog;

final class KuoKeActionListener implements View.OnClickListener {
	private final View view;
	final KuoKeAdapter adapter;

	KuoKeActionListener(KuoKeAdapter kuoKeAdapter, View view) {
		adapter = kuoKeAdapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// KuoKeAdapter.getView sets this tag on each bind, so the position follows the row view as
		// it is recycled.
		int pos = Integer.parseInt(view.getTag(
				R.id.kuoke_list_item_action_bar).toString());
		KuoKe item = adapter.items.get(pos);

		// Only the has-assistant and accepted transfer states react; in any other state the tap
		// does nothing.
		switch (item.getTranspantStute()) {
		case KuoKe.TS_KUOKING_HASASSISTANT:
		case KuoKe.TS_ACCEPTED:
			// An unaccepted item is accepted right away with action 2. An accepted item gets a
			// confirm dialog whose confirm button uses action 4, which sends action 1.
			if (adapter.items.get(pos).getReceiveStute() == KuoKe.RS_UNACCEPT) {
				adapter.sendExtendRequest(pos, 2);
			} else if (item.getReceiveStute() == KuoKe.RS_ACCEPTED) {
				adapter.dialog = new HelperDialog(adapter.context);
				adapter.dialog.messageText.setText("您确定取消此接收吗？");
				Button cancelButton = adapter.dialog.cancelButton;
				Button confirmButton = adapter.dialog.confirmButton;
				cancelButton.setOnClickListener(new DialogButtonListener(
						adapter, 5, pos));
				confirmButton.setOnClickListener(new DialogButtonListener(
						adapter, 4, pos));
				adapter.dialog.show();
			} else if (item.getReceiveStute() == 0) {
				// When the receive state is 0, the dialog shows the assistant's name and phone
				// with a call button. If the helper is flagged as not showable, a toast is shown
				// instead and no dialog opens.
				if (adapter.items
						.get(pos).getHelperCanShow() == KuoKe.HELPCANSHOW_NO) {
					ViewUtil.showToast(adapter.context,
							"此课程已安排老师，无法联系助理");
					return;
				}

				adapter.dialog = new HelperDialog(adapter.context);
				adapter.dialog.messageText.setText("助理："
						+ adapter.items
								.get(pos).getAssistantName()
						+ "\n电话："
						+ adapter.items
								.get(pos).getHelperMobile());
				Button cancelButton = adapter.dialog.cancelButton;
				Button confirmButton = adapter.dialog.confirmButton;
				confirmButton.setText("联系他");
				cancelButton.setOnClickListener(new DialogButtonListener(
						adapter, 7, pos));
				confirmButton.setOnClickListener(new DialogButtonListener(
						adapter, 6, pos));
				adapter.dialog.show();
			}
			break;
		default:
			break;
		}
	}
}
