/*
 * Adds dbCommand elements to the VSAM table descriptions in the import work document. An XPath
 * taken from the command metadata selects import sources in the work document. For each table
 * child that has idcams definitions, the idcams entry whose filename matches the table's decides
 * the outcome: the table gets an organization attribute and a first child dbCommand holding its
 * file type. The table's non-prime keys also get a dbCommand holding their path. init or the
 * two-argument constructor must set the work document and the XPath before processCommand(Element)
 * runs.
 */
package com.melvatra.connect.imports.commands.processors.vsam.adddbcommand;

import com.melvatra.connect.imports.commands.processors.ICommandProcessor;
import com.melvatra.connect.imports.engine.ImportEngineException;
import com.melvatra.connect.imports.engine.ImportManager;
import com.melvatra.connect.imports.engine.ImportPlugin;
import com.melvatra.connect.imports.engine.WarningException;
import com.melvatra.connect.imports.tools.IImportTable;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.jaxen.JaxenException;
import org.jaxen.XPath;
import org.jaxen.jdom.JDOMXPath;
import org.jdom.Element;
import org.jdom.Namespace;

public class AddDbCommand implements ICommandProcessor {
	
	/**
	 * Both fields are set together, by the two-argument constructor or by init; the no-argument
	 * constructor leaves them null.
	 */
	private Element m_workDocument = null;
	private String m_targetsXPathString = null;
	
	public AddDbCommand() {
	}
	
	public AddDbCommand(Element workDocument, Element metadata) {
		this.m_workDocument = workDocument;
		this.m_targetsXPathString = metadata.getAttributeValue("targetsXPath");
	}
	
	public void init(ImportManager importManager, Element metadata) {
		this.m_workDocument = importManager.getWorkDocument();
		this.m_targetsXPathString = metadata.getAttributeValue("targetsXPath");
	}
	
	public void getDefaultData(Element data) {
		return;
	}

	/**
	 * The table-level entry points do nothing; all work happens in processCommand(Element).
	 */
	public Element processCommand(IImportTable table, Object object)	throws ImportEngineException {
		return null;
	}

	public void processCommand(IImportTable table, Element data)throws ImportEngineException {
		return;
	}
	
	
	public void processCommand(Element userInput) throws ImportEngineException{
		try {
			// Targets come from the stored XPath, not from userInput. If a table fails partway
			// through, the tables handled before it stay modified.
			List importSourceList = getImportSourceList();
			Iterator itr = importSourceList.iterator();
			while (itr.hasNext())
				{
					Element importSource = (Element) itr.next();
					addDbCommandToImportSource(importSource);
					
				}
		}
		catch (WarningException e) {
			// Warnings are caught first, so they are logged and rethrown as warnings with the
			// failure prefix; other engine errors get the same prefix but are not logged.
			WarningException exp = new WarningException(Messages.AddDbCommand_addDbCommandFailed + e.getMessage());
			ImportPlugin.log(IStatus.WARNING, exp.getMessage(), exp);
			throw exp;
		}
		catch (ImportEngineException e) {
			throw new ImportEngineException(Messages.AddDbCommand_addDbCommandFailed + e.getMessage());
		}
		
	}
	private void addDbCommandToImportSource(Element importSource) throws ImportEngineException{
		List tablesList = importSource.getChildren("table");
		Iterator itr = tablesList.iterator();
		while (itr.hasNext())
		{
			Element table = (Element) itr.next();
			addDbCommandToTable(table);		
		}
			
		
	}
private void addDbCommandToTable(Element table) throws ImportEngineException{
	Element keys = table.getChild("keys");
	List idcamsList = table.getChildren("idcams");
	String tableFilename = table.getAttributeValue("filename");
	// Tables without idcams children are left untouched.
	if (idcamsList.isEmpty()) 
		return;
	// The type is resolved before any change is made, so a table with no matching idcams entry
	// throws here and gains neither the attribute nor a dbCommand.
	String fileType = getFileType(idcamsList, tableFilename);
	String organization = getOrganization(idcamsList, tableFilename);
	table.setAttribute("organization", organization);
	addDbCommandToElement(table, fileType);
	 if(keys == null)
		 return;
	List keysList = keys.getChildren("key");
	Iterator itr = keysList.iterator();
	
	
	while (itr.hasNext())
	{
		Element key = (Element) itr.next();
		// Key attributes are read in the namespace with prefix idcams and URI vsamDefs.
		Namespace idcamsNamespace = Namespace.getNamespace("idcams",		"vsamDefs");
		String keyPath = key.getAttributeValue("path", idcamsNamespace);
		String prime = key.getAttributeValue("prime", idcamsNamespace); 
		// A key whose prime attribute has any value other than false is skipped; keys with no
		// prime attribute, or with prime=false, get a dbCommand holding their idcams:path value.
		if(prime != null && !prime.equals("false")) 
			continue;
		addDbCommandToElement(key, keyPath);		
	}
}

private	String getOrganization(List idcamsList, String physicalFilename) throws ImportEngineException {
	Iterator itr = idcamsList.iterator();
	while (itr.hasNext())
	{
	Element idcams = (Element) itr.next();
	String idcamsFileName = idcams.getAttributeValue("filename");
	// The table must carry a filename attribute; the first idcams entry with an equal filename
	// decides the result.
	if (physicalFilename.equals(idcamsFileName))
		{
		Element cluster = idcams.getChild("cluster");
		Element associations = cluster.getChild("associations");
		Element aix = associations.getChild("aix");
		Element index = idcams.getChild("index");
		Element data = idcams.getChild("data");
		Element attributes = data.getChild("attributes");
		String numbered = attributes.getAttributeValue("numbered");
		if (index != null)
			return "index";
		else if (aix != null)
			return "index";
		 else if (numbered != null && numbered.equals("true"))
			return "relative";
		else
			return "sequential";
		}
	}
	throw new WarningException(MessageFormat.format(Messages.AddDbCommand_idcamsInfoNotFound, physicalFilename));
}

private	String getFileType(List idcamsList, String tableFilename) throws ImportEngineException {
	Iterator itr = idcamsList.iterator();
	while (itr.hasNext())
	{
	Element idcams = (Element) itr.next();
	String idcamsFileName = idcams.getAttributeValue("filename");
	if (tableFilename.equals(idcamsFileName))
		{
		Element cluster = idcams.getChild("cluster");
		Element associations = cluster.getChild("associations");
		Element aix = associations.getChild("aix");
		Element index = idcams.getChild("index");
		Element data = idcams.getChild("data");
		Element attributes = data.getChild("attributes");
		String numbered = attributes.getAttributeValue("numbered");
		// Example: an entry with only an aix association maps to ESDS here but to index in
		// getOrganization; one with numbered=true and neither index nor aix maps to RRDS and
		// relative.
		if (index != null)
			return "KSDS";
		else if (aix != null)
			return "ESDS";
		 else if (numbered != null && numbered.equals("true"))
			return "RRDS";
		else
			return "ESDS";
		}
	}
	throw new WarningException(MessageFormat.format(Messages.AddDbCommand_idcamsInfoNotFound, tableFilename));
}
private void addDbCommandToElement(Element element, String sDbCommand)
{
	Element dbCommand = new Element("dbCommand");
	List  children = element.getChildren();
	dbCommand.addContent(sDbCommand);
	// JDOM's getChildren list is live, so inserting at 0 makes dbCommand the first child; a KSDS
	// table, for example, starts with a dbCommand element whose text is KSDS.
	children.add(0, dbCommand);
	
}
	
	private List getImportSourceList() throws ImportEngineException{
		try {			
			XPath targetsXPath = new JDOMXPath(m_targetsXPathString); 
			// The expression is evaluated with the work document element as context; an invalid
			// expression is logged and reported as a warning.
			return targetsXPath.selectNodes(m_workDocument);
		} catch (JaxenException e) {
			ImportPlugin.log(IStatus.WARNING, e.getMessage(), e);
			throw new WarningException(Messages.AddDbCommand_xpathErrorOccured);
		}
	}
}
