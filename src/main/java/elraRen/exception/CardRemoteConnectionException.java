/*
 * Card failure when the remote service is unavailable for a balance read; it wraps the cause under
 * a fixed message.
 */
package elraRen.exception;

import elraRen.beans.Card;

@SuppressWarnings("serial")
public class CardRemoteConnectionException extends CardException {

	public CardRemoteConnectionException(Card card, Throwable throwable) {
		super(card, "Lecture du solde de la carte impossible (service distant indisponible)", throwable);
	}
}
