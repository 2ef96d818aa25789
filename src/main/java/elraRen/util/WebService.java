package elraRen.util;

import elraRen.ApplicationFacade;
import elraRen.helpers.LoggerHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Genère et traite les requêtes GET ou XML POST au webservice XML<br>
 * 
 */
public class WebService {

	private final static String LOGGER_TAG = "WebService";

	private final String _url;
	private final HttpClient _httpClient;

	public WebService(final String url) {
		this._url = url;
		// One HTTP client is created per WebService and reused for every call.
		_httpClient = ApplicationFacade.getInstance().getWebserviceManager().newHttpClient();
	}

	/**
	 * Construit le flux et l'encode pour le serveur avant de faire appel a la
	 * requete XML POST<br>
	 */
	public Document callXmlPost(final String action, final List<NameValuePair> param) throws ClientProtocolException,
			IOException, JDOMException {
		final HttpPost httppost = new HttpPost(_url + "?action=" + action);
		// forme le flux de parametre
		final UrlEncodedFormEntity flux = new UrlEncodedFormEntity(param);
		httppost.setEntity(flux);
		final HttpResponse reponse = _httpClient.execute(httppost);
		final InputStream httpFlux = reponse.getEntity().getContent();
		final SAXBuilder sxb = new SAXBuilder();
		// les entités externes ne sont pas chargées
		sxb.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(final String publicId, final String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		// The response status is not inspected, so whatever body comes back is parsed as XML.
		final Document document;
		try {
			document = sxb.build(httpFlux);
		} finally {
			// Closing the body, parsed or not, hands the connection back for the next call.
			httpFlux.close();
		}
		return document;
	}

	/**
	 * Déclanche la requête de type GET au webservice
	 * 
	 * @throws IOException
	 */
	protected InputStream getInputStream() throws IOException {
		if (LoggerHelper.isDebugEnabled()) {
			LoggerHelper.debug(LOGGER_TAG, "getInputStream  url:" + _url);
		}
		final HttpGet httpRequest = new HttpGet(_url);
		final HttpResponse reponse = _httpClient.execute(httpRequest);
		final InputStream inputStream = reponse.getEntity().getContent();
		return inputStream;
	}
}
