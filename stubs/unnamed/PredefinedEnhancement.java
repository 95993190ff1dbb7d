// Stand-in for kotlin-reflect's PredefinedFunctionEnhancementInfo.
package unnamed;

import java.util.ArrayList;

public final class PredefinedEnhancement {
    public final TypeEnhancementInfo returnInfo;
    public final ArrayList parameterInfos;

    public PredefinedEnhancement(TypeEnhancementInfo returnInfo, ArrayList parameterInfos) {
        this.returnInfo = returnInfo;
        this.parameterInfos = parameterInfos;
    }
}
