package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.logging.Logger;

import java.io.StringReader;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Default parsing for response errors that come from the server.
 */

public class DefaultServerResponseParser implements ServerResponseParser {

	private final Logger logger;

	@Inject
	public DefaultServerResponseParser(final Logger logger){
		this.logger = logger;
	}

	@Override
	public String parseErrorMessage(String rawErrorResponse) {

		try {
			// Only bodies starting with an Exception element are parsed. Anything else, a parse
			// error or a null input yields an empty string, and errors are logged.
			if(!rawErrorResponse.isEmpty() && rawErrorResponse.startsWith("<Exception")) {

				final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					// Rejecting DOCTYPE declarations stops external entity expansion. Parsers
					// without this feature carry on without it.
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
					// The parser does not support this feature
				}
				final DocumentBuilder builder = factory.newDocumentBuilder();
				final Document document = builder.parse(new InputSource(new StringReader(rawErrorResponse)));
				final NodeList messages = document.getElementsByTagName("Message");

				// Only a single Message element is used. None or several give an empty string.
				if(messages != null && messages.getLength() == 1)
				{
					final Node message = messages.item(0);

					if(message != null)
						return message.getFirstChild().getNodeValue();
				}
			}

		} catch (Exception e){
			logRawError(e.getMessage());
		}
		return "";
	}

	/**
	 * Logs a message that came up while parsing an error response.
	 * @param message		The message to log.
	 */
	private void logRawError(final String message){
		logger.logDebug("Network Requests", "Raw Error Response", message);
	}
}
