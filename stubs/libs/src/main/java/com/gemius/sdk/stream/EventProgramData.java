// Stand-in for the Gemius SDK's stream EventProgramData (not served by any registry): the state the
// app sends with each playback event.
package com.gemius.sdk.stream;

public class EventProgramData {
    private Integer programDuration;
    private String quality;
    private String resolution;
    private Boolean autoPlay;
    private Integer volume;

    public Integer getProgramDuration() { return programDuration; }
    public void setProgramDuration(Integer programDuration) { this.programDuration = programDuration; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public Boolean getAutoPlay() { return autoPlay; }
    public void setAutoPlay(Boolean autoPlay) { this.autoPlay = autoPlay; }
    public Integer getVolume() { return volume; }
    public void setVolume(Integer volume) { this.volume = volume; }
}
