/*
 * Checked exception that carries the Card the failure concerns, so a handler can read it back with
 * getCard.
 */
package elraRen.exception;

import elraRen.beans.Card;

@SuppressWarnings("serial")
public class CardException extends CoraException {
	
	private Card card = null;
	
	public CardException(Card card, String detailMessage) {
		super(detailMessage);
		this.card = card;
	}
	
	public CardException(Card card, String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.card = card;
	}

	/**
	 * Built with this constructor, card stays null, so getCard callers must handle a missing card.
	 */
	public CardException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public Card getCard () {
		return card;
	}
}
