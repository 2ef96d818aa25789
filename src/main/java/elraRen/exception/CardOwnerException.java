/*
 * Card failure for a card not in its owner's name, with a fixed message.
 */
package elraRen.exception;

import elraRen.beans.Card;

@SuppressWarnings("serial")
public class CardOwnerException extends CardException {

	public CardOwnerException(Card card) {
		super(card, "Cette carte n'est pas au nom du propri\u00e9taire");
	}
}
