package app.auth.jwt;

import com.auth0.jwt.exceptions.JWTCreationException;
import com.auth0.jwt.impl.PayloadSerializer;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.impl.ClaimsHolder;

import java.util.Map;

/**
 * Serializes the header and payload claims of a JWT to JSON with alphabetically sorted properties.
 */
public final class JwtCreator {

    public final String headerJson;
    public final String payloadJson;
    public final Algorithm algorithm;

    /**
     * Both JSON strings are built here, and any Jackson serialization failure surfaces as
     * JWTCreationException.
     */
    public JwtCreator(Algorithm algorithm, Map headerClaims, Map payloadClaims, JwtOptions options) throws JWTCreationException {
        this.algorithm = algorithm;
        try {
            ObjectMapper mapper = new ObjectMapper();
            SimpleModule module = new SimpleModule();
            // The payload map is wrapped in ClaimsHolder so that the PayloadSerializer registered for
            // that type writes it.
            module.addSerializer(ClaimsHolder.class, new PayloadSerializer());
            mapper.registerModule(module);
            // Sorted keys give the same JSON string for the same claims, whatever the map's
            // iteration order.
            mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true);
            this.headerJson = mapper.writeValueAsString(headerClaims);
            this.payloadJson = mapper.writeValueAsString(new ClaimsHolder(payloadClaims));
        } catch (JsonProcessingException e) {
            throw new JWTCreationException("Some of the Claims couldn't be converted to a valid JSON format.", e);
        }
    }

}
