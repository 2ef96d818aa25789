/*
 * Card failure for a card that does not exist or no longer exists, with a fixed message.
 */
package elraRen.exception;

import elraRen.beans.Card;

@SuppressWarnings("serial")
public class CardUnknownException extends CardException {

	public CardUnknownException(Card card) {
		super(card, "Cette carte n'existe pas ou n'existe plus");
	}

}
