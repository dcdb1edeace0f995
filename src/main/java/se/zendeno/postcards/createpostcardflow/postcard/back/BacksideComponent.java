/*
 * Declares the backside injector together with its builder, which takes a Picasso instance and two
 * flow state sources; DaggerBacksideComponent implements both and rejects any missing input at
 * build time.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;
import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource2;

public interface BacksideComponent extends BacksideView {

    public interface ComponentBuilder {
        ComponentBuilder picasso(Picasso picasso);
        ComponentBuilder frontsideHolder(PostcardFlowStateSource2 stateHolder);
        ComponentBuilder backsideStateHolder(PostcardFlowStateSource stateHolder);

        BacksideComponent build();
    }
}
