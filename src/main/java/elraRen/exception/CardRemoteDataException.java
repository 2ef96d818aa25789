/*
 * Card failure when the remote data for a balance read is in an unexpected format; the cause is
 * optional and the message is the same either way.
 */
package elraRen.exception;

import elraRen.beans.Card;

@SuppressWarnings("serial")
public class CardRemoteDataException extends CardException {

	public CardRemoteDataException(Card card) {
		super(card, "Lecture du solde de la carte impossible (format donn\u00e9es)");
	}

	public CardRemoteDataException(Card card, Throwable throwable) {
		super(card, "Lecture du solde de la carte impossible (format donn\u00e9es)", throwable);
	}

}
