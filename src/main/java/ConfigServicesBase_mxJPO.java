/*
 * Provides trigger checks that block deleting an object, removing a relationship or changing a
 * selection-type attribute while the dictionary check service reports the entity as in use. Each
 * method returns 0 to let the action proceed. To stop it, a method throws a FrameworkException
 * whose localized message names the affected object and its type. When the factory returns no
 * service, the check is skipped and the action is allowed.
 */
import com.dassault_systemes.vplm.config.appservices.interfaces.ConfigTrace;
import com.dassault_systemes.vplm.config.factory.ConfigCommonServicesFactory;
import com.dassault_systemes.vplm.config.interfaces.IConfigDictionaryCheckServices;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.DomainRelationship;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkException;

import java.util.Map;

import matrix.db.Context;
import matrix.util.StringList;
import matrix.util.StringResource;

/**
 * Basic configuration services.
 */
public class ConfigServicesBase_mxJPO {

		public ConfigServicesBase_mxJPO(Context iContext, String[] iArgs) throws Exception {
		}

		/**
		 * args[0] holds the object id. TraceOut runs before the throw as well as before the normal
		 * return, so every TraceIn is matched.
		 */
		public int isDeleteEntityAuthorized(Context context, String[] args)throws Exception
		{
			final String COMPONENT_NAME_TRACES = "CFG_NAVSERVICES_TRACES";

			ConfigTrace.TraceIn(COMPONENT_NAME_TRACES, "isDeleteEntityAuthorized");

			String objectId = args[0];

			IConfigDictionaryCheckServices iCfgDicoCheckServices = ConfigCommonServicesFactory.getConfigDictionaryCheckServices(context);
			if (iCfgDicoCheckServices != null)
			{
				boolean isAuthorized = iCfgDicoCheckServices.isDeleteEntityAuthorized(context, objectId);
				if (!isAuthorized)
				{
					DomainObject dObj = DomainObject.newInstance(context, objectId);
					// The name and type are read only when the delete is refused, because they are
					// needed just for the message.
					String objectName = dObj.getInfo(context, "name");
					String strMessage = "Effectivity.Error.EffectivityUsageCannotDelete";
					// The message key is resolved in the context locale. Its object_name and
					// object_type placeholders are then filled in.
					strMessage = EnoviaResourceBundle.getProperty(context, "ExpressionStringResource",context.getLocale(),strMessage);
					String objectType = dObj.getTypeName();
					ConfigTrace.Trace(COMPONENT_NAME_TRACES, "objType : " + objectType + "   objName : " + objectName);
					strMessage = StringResource.format(strMessage, "object_name", objectName, "object_type", objectType);

					ConfigTrace.Trace(COMPONENT_NAME_TRACES, "errorMsg : " + strMessage);
					ConfigTrace.TraceOut(COMPONENT_NAME_TRACES);
					throw new FrameworkException(strMessage);
				}
			}
			ConfigTrace.TraceOut(COMPONENT_NAME_TRACES);
			return 0;
		}

		/**
		 * args[0] holds the relationship id. A refusal names the object at the relationship's to
		 * end, not the relationship itself.
		 */
		public int isDeleteRelationAuthorized(Context context, String[] args)throws Exception
		{
			String relIid = args[0];

			IConfigDictionaryCheckServices iCfgDicoCheckServices = ConfigCommonServicesFactory.getConfigDictionaryCheckServices(context);
			if (null != iCfgDicoCheckServices)
			{
				boolean isAuthorized = iCfgDicoCheckServices.isDeleteRelationAuthorized(context, relIid);
				if (!isAuthorized)
				{
					StringList slSelectData = new StringList();
					slSelectData.add("to.id[connection]");
					DomainRelationship drRel = DomainRelationship.newInstance(context, relIid);
					Map relData = drRel.getRelationshipData(context, slSelectData);
					// The selectable returns a list, and its first entry is taken as the to-end
					// object id.
					StringList slToId = (StringList) relData.get("to.id[connection]");
					String toObjectId  = (String) slToId.get(0);
					DomainObject dObj = DomainObject.newInstance(context, toObjectId);
					String objectName = dObj.getInfo(context, "name");

					String OBJECT_TYPE = "object_type";
					String OBJECT_NAME = "object_name";
					String strMessage = "Effectivity.Error.EffectivityUsageCannotRemoveObject";
					strMessage = EnoviaResourceBundle.getProperty(context, "ExpressionStringResource", context.getLocale(), strMessage);
					String objectType = dObj.getTypeName();
					strMessage = StringResource.format(strMessage, OBJECT_NAME, objectName, OBJECT_TYPE, objectType);

		            throw new FrameworkException(strMessage);
				}
			}
			return 0;      
		
		}

		
		/**
		 * args[0] is the object id, args[3] the new attribute value and args[4] the previous one.
		 */
		public int isAttributeConfigurationSelectionTypeModifyAuthorized(Context context, String[] args)throws Exception
		{

		    // Initialisation
		    String objectId = args[0];
		    String sNewSelectionType = args[3];
		    String sPreviousSelectionType = args[4];
			
			// Local variables
		    boolean needToPreventActionOnTrigger = false;
			
			// An empty new value, or one equal to the previous value, passes without consulting
			// the service.
			if (!sNewSelectionType.isEmpty() && !sNewSelectionType.equals(sPreviousSelectionType))
			{
				// Call method in Common Services to prevent action
			    IConfigDictionaryCheckServices iCfgDicoCheckServices = ConfigCommonServicesFactory.getConfigDictionaryCheckServices(context);
				if (null != iCfgDicoCheckServices)
				   {
				    // The check asks whether the object is used in an expression, whatever the new
				    // value is.
				    needToPreventActionOnTrigger = iCfgDicoCheckServices.isEntityUsedInVPMExpression(context,objectId);

					if (needToPreventActionOnTrigger) 
					{
					    String strMessage;
					    String OBJECT_NAME = "object_name";
					    String OBJECT_TYPE = "object_type";
						String strMessagePrefix = "Effectivity.Error.EffectivityUsageCannotModifyObject";

						// The language here comes from the session preference string rather than
						// the context locale used by the other two checks.
						String languagePref = context.getSession().getLanguage();
						
						DomainObject dObj = DomainObject.newInstance(context, objectId);
						String objectName = dObj.getInfo(context, "name");						
						String objectType = dObj.getTypeName();
						strMessage = EnoviaResourceBundle.getProperty(context, "ExpressionStringResource", strMessagePrefix, languagePref);
						strMessage = StringResource.format(strMessage, OBJECT_NAME, objectName, OBJECT_TYPE, objectType);
				        throw new FrameworkException(strMessage);
						
					}

				   }					
			}
			return 0;
		}
}
